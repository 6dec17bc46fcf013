package ch.rtc.business.framework.businessObject;

/**
 * A business object list.
 * <p>
 * This is a business object (since it may be composed from business objects)
 * and an additional aggregation of multiple objects using an array.
 * </p>
 * <p>
 * The <code>equals()</code> and <code>hashCode()</code> methods must consider
 * the objects of the list.
 * </p>
 */ 
public interface BuBob_BusinessObjectList extends BuBob_BusinessObject
{
    /**
     * Property name of {@code objects}.
     */
    String OBJECTS_PROPERTY = "objects";
    
    /**
     * Returns the business objects of this list.
     * 
     * @return the objects elements of this list.
     */
    BuBob_BusinessObject[] getObjects();

    /**
     * Set the objects of this list.
     * <p>
     * The given array is not copied (changes in the caller's code also effect
     * the internal state of this list, which is probably not expected).
     * </p>
     *
     * @param objects The objects of this list.
     */
    void setObjects(BuBob_BusinessObject[] objects);
}
