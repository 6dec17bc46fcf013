package ch.rtc.business.framework.businessObject;

import ch.rtc.tech.types.BaTyp_Mandant;

/**
 * A transfer object with a mandant.
 * <p>
 * The mandant associated with the transfer objects can (almost) be mutated in 
 * any operation for associated business objects. This means:
 * <ul>
 *   <li>Transfer objects shall only be reused in the context of the given mandant.
 *   <li>Business operations actually shall not ever have to assume that the mandants
 *   are the same, unless told by special java doc.
 * </ul>
 * </p>
 * <p>
 * The only change that transfer objects can expect is that in create operations 
 * the mandant is changed to the given current mandant or that it is possibly
 * checked against the current mandant.
 * </p>
 */
public interface BuBob_TransferObjectMandant extends BuBob_TransferObject
{
    /**
     * Gets the mandant associated with this object.
     * 
     * @return the owner mandant associated with this object, or
     * null for objects that are not persistent.
     */
    BaTyp_Mandant getOwnerMandant();

    /**
     * Sets the mandant to the given values. The mandant must possibly be
     * checked (and also subtransfer objects must be checked).
     * 
     * @param mandant the new mandant of this object or null, if this object was not (yet) persisted.
     */
    void setOwnerMandant(BaTyp_Mandant mandant);
}
