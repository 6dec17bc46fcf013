/*
 * Abstract source of mandant definitions: a provider's name and description plus the parsed
 * entries.
 */
package ch.rtc.tech.types;

public abstract class BaTyp_MandantLoader
{
	public abstract String getProviderName();

	public abstract String getProviderDescription();

	public abstract BaTyp_MandantInfos[] extractMandants() throws IllegalArgumentException;
}
