package ch.rtc.tech.communicationBus;

import ch.rtc.tech.environment.BaEnv_Context;
import ch.rtc.tech.util.validation.BaVal_Validate;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * A message for the remote method call to be used in order to communicate between two components using a communication
 * bus with message driven bean.
 *
 */
public class BaCom_MDRequestBuffer extends BaCom_MDContextBuffer {

    // - Members

    private static final long serialVersionUID = -6523371752811212826L;
    private final String m_methodName; // The name of the called method

    // - Constructor

    /**
     * Constructor.
     *
     * @param aMethodName the method name
     * @param aParameterTypeArray  the types of the parameters
     * @param aParameterArray  the cargo (parameters of the method)
     * @param aContext  the context of the request
     *
     * @exception IllegalArgumentException if parameter array is null or
     *      the length of the array and types array differ, or the method name is null or empty
     */
    public BaCom_MDRequestBuffer(String aMethodName, Class<?>[] aParameterTypeArray,
                    Serializable[] aParameterArray, BaEnv_Context aContext) {

        super(aParameterTypeArray, aParameterArray, aContext);

        // Validated only after the super constructor has checked both arrays.
        BaVal_Validate.notEmpty(aMethodName, "method");

        m_methodName = aMethodName;
    }

    /**
     * Constructor.
     *
     * @param aMethod      the method of the request
     * @param aParameterArray  the cargo (parameters of the method)
     * @param aContext     the context of the request
     *
     * @exception IllegalArgumentException if parameter array is null or
     *      the length of the array and types array differ
     */
    public BaCom_MDRequestBuffer(Method aMethod, Serializable[] aParameterArray, BaEnv_Context aContext) {

        // The types come from the method, so aParameterArray needs one entry per method parameter;
        // a null method fails before any validation.
        super(aMethod.getParameterTypes(), aParameterArray, aContext);

        m_methodName = aMethod.getName();
    }

    // - public methods

    /**
     * Returns the method name of the request.
     *
     * @return The method name.
     */
    public String getMethod() {

        return m_methodName;
    }

    /**
     * Creates a string representation of this message.
     *
     * @return   a string of method name, parameters and cargo
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        // Example: "BaCom_MDRequestBuffer[method='m',context='c',cargo=['a'],paramTypes=['class
        // java.lang.String']]" with the full class name.
        sb.append(getClass().getName()).append('[');
        toString(sb);
        sb.append(']');

        return sb.toString();
    }

    // - protected methods

    /**
     * Creates a string representation of this message.
     *
     * @param aBuffer the buffer to contain the string
     */
    @Override
    protected void toString(StringBuilder aBuffer) {

        aBuffer.append("method='").append(m_methodName).append("',");

        super.toString(aBuffer);
    }
}
