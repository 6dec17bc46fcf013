package ch.rtc.business.framework.businessObject;

import ch.rtc.business.framework.BuFra_BusinessType;

import java.beans.BeanInfo;
import java.beans.PropertyChangeListener;

/**
 * The one and only common interface for business objects.
 * <p>
 * Configurations are actually not business objects, <b>never</b> implement this
 * interface for configuration classes.
 * </p>
 * <p>
 * Also instances of transfer objects, UI models etc. don't implement this
 * interface.
 * </p>
 * <p>
 * It consists of {@link BuFra_BusinessType} business type which also
 * all business values implement, a tagging {@link BuBob_TransferObject} that
 * marks to the persistence tier that said objects may be transferred over the
 * network etc. and this interface.
 * </p>
 * <p>
 * A business object has possibly the following properties:
 * <ul>
 * <li>Readable primary key
 * <li>Unreadable primary key
 * <li>Other identification
 * <li>Base attributes
 * <li>Derived attributes
 * <li>Associations (by primary key)
 * <li>Aggregations (by object reference)
 * </ul>
 * Identification may be immutable or mutable. If it is mutable, the class
 * must implement additional business methods for identity change (with possible
 * exceptions).
 * </p>
 * <p>
 * Not all business object types allow base attributes, but those that do shall
 * have mutator operations.
 * </p>
 * <p>
 * The nature (derived or base attribute) of an attribute must not change during
 * the lifetime of the object.
 * </p>
 * <p>
 * Associations shall use the unreadable primary key of the associated object,
 * if it exists, or other complete identification of it. If the associated
 * object is mutable, an association consists of the identification plus a
 * reference to an <b>instance</b> of the class.
 * </p>
 * <p>
 * Within the same bounded context, object graphs are only possible with
 * aggregations. An aggregation refers to the aggregate root of a sub-object
 * graph. It is possible to (repetitively) aggregate a list of objects.
 * </p>
 * 
 * @see BuBob_PureTransferObject
 */
public interface BuBob_BusinessObject extends BuFra_BusinessType,
        BuBob_TransferObject
{
    /**
     * {@inheritDoc}
     */
    @Override
    String toString();

    /**
     * Returns the bean description of this object. This is implemented once,
     * helpers may use this method in reflection activities.
     * 
     * @return the bean info of this object.
     */
    BeanInfo getBeanInfo();

    /**
     * Adds a {@link PropertyChangeListener}. The given object becomes the
     * source of events. The listener is called when any of the properties are
     * changed. Note that in a full object graph of components and aggregations,
     * each of component bean implies recursive registration of this listener.
     * Each bean propagates the events of its components up to the event source
     * (typically a graphical model) with the notion of "graph.component".
     * 
     * @param listener the listener to be notified when any of the properties
     *            are changed.
     */
    void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * Removes a {@link PropertyChangeListener}. When a listener is removed,
     * also the cascaded listeners are removed from all components.
     * 
     * @param listener the listener to be removed.
     */
    void removePropertyChangeListener(PropertyChangeListener listener);

}
