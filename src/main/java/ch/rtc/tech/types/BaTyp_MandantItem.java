/*
 * Common view for code that handles either one mandant or a set of them the same way.
 */
package ch.rtc.tech.types;

import java.io.Serializable;
import java.util.Optional;

public interface BaTyp_MandantItem extends Serializable
{
	BaTyp_Mandant[] allMandanten();

	Optional<BaTyp_Mandant> getSingleMandant();

	String format();

}
