package ch.rtc.business.framework.businessObject;

/**
 * Identifier for a field in a business object.
 */
public interface BuBob_FieldIdentifier
{
    /** Return the name of the field, which uniquely identifies the field within the business object.*/
    String getName();

    /** Returns true, if the field is derived, and false, if it is a base attribute.
     * <p>
     * Base attributes may be initialized firstly using a non-public constructor and changed by setters.
     * Derived attributes may only be initialized using a non-public constructor.
     */
    boolean isDerived();

    /** Returns true, if the field is a relationship, and false, if it is an attribute. */
    boolean isRelationship();
    
}
