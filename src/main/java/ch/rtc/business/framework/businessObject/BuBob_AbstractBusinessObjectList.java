package ch.rtc.business.framework.businessObject;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;

/**
 * Abstract base class for business object lists.
 * <p>
 * Shall implement all the methods of the {@link BuBob_BusinessObjectList}
 * interface. Make each specific subclass final, because we don't expect for
 * them to really have specific additional methods.
 */
public abstract class BuBob_AbstractBusinessObjectList extends
        BuBob_AbstractBusinessObject implements BuBob_BusinessObjectList
{
    private static final long serialVersionUID = -7730194332957606370L;

    private BuBob_BusinessObject[] m_objects;

    /**
     * Default constructor. Instances created with this constructor are not
     * initialized.
     * 
     * @see BuBob_BusinessObjectList
     */
    public BuBob_AbstractBusinessObjectList()
    {
        // intentionally empty, no work necessary
    }

    /**
     * Set the objects of this list.
     * <p>
     * The given array is not copied (changes in the caller's code also effect
     * the internal state of this list, which is probably not expected).
     * </p>
     * 
     * @param objects The objects of this list.
     * 
     * @see BuBob_BusinessObjectList
     */
    public BuBob_AbstractBusinessObjectList(
            BuBob_BusinessObject[] objects)
    {
        m_objects = objects;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BuBob_BusinessObject[] getObjects()
    {
        return m_objects;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setObjects(BuBob_BusinessObject[] objects)
    {
        // The old array is kept so listeners get both values; if the same array instance is passed
        // again, the event still fires because the reference is never compared.
        BuBob_BusinessObject[] oldObjects = m_objects;
        m_objects = objects;
        PropertyChangeEvent event = new PropertyChangeEvent(this,
                OBJECTS_PROPERTY, oldObjects, objects);
        firePropertyChange(event);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Uses array content, not identity, so equal element arrays give equal hashes; a null
        // array hashes to 0.
        return Arrays.hashCode(m_objects);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        if (other == null)
        {
            return false;
        }

        // An exact class check keeps two different list subclasses with the same elements unequal
        // and keeps equals symmetric.
        if (getClass() != other.getClass())
        {
            return false;
        }

        BuBob_AbstractBusinessObjectList otherList = (BuBob_AbstractBusinessObjectList) other;
        // Element-wise equality; two null arrays count as equal.
        return Arrays.equals(m_objects, otherList.m_objects);
    }
}
