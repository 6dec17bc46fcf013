package ch.rtc.business.framework.businessObject;

import java.io.Serializable;

/**
 * A pure transfer (or data transfer) object (DTO).
 * <p>
 * Rules for pure transfer objects:
 * <ul>
 * <li>Shall not have any useful methods except reading/writing attributes
 * <li>May be composed of other transfer objects
 * <li>Associations are identified by the primary key of the associated object
 * </ul>
 * </p>
 * <p>
 * For business objects which are transferred with business operations, there
 * is the class {@link BuBob_AbstractBusinessObject}.
 * </p>
 * <p>
 * This interface only exists as a tagging interface for implementations of
 * Bean patterns. No concrete serialization format is enforced.
 * </p>
 * <p>
 * Transfer objects may be composed of other transfer objects. In order to
 * support this, the transfer object interface extends the Serializable
 * interface from java. Every object used in a transfer object must either be
 * transient or serializable.
 * </p>
 * 
 * @see BuBob_TransferObject
 */
@SuppressWarnings("serial")
public interface BuBob_PureTransferObject extends Serializable
{
    // tagging interface only
}
