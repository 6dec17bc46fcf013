package ch.rtc.tech.communicationBus;

import ch.rtc.tech.environment.BaEnv_Context;

import java.io.Serializable;

/**
 * The message to be used to communicate between two components using a communication bus with message driven bean.
 *
 */
public class BaCom_MDContextBuffer extends BaCom_MDBuffer {

    private static final long serialVersionUID = 8591992478574755745L;
    private final BaEnv_Context m_context;

    // - Constructor

    /**
     * Constructor.
     *
     * @param aParameterTypeArray  the types of the parameters
     * @param aParameterArray  the cargo (parameters of the method)
     * @param aContext  The context of the request
     *
     * @exception IllegalArgumentException if parameter array is null or the length of the array and types array differ
     */
    protected BaCom_MDContextBuffer(Class<?>[] aParameterTypeArray, Serializable[] aParameterArray, BaEnv_Context aContext) {

        super(aParameterTypeArray, aParameterArray);

        // Not validated, so the context may be null.
        m_context = aContext;
    }

    // - public methods

    /**
     * Returns the context of the request.
     *
     * @return The context. May be null.
     */
    public BaEnv_Context getContext() {

        return m_context;
    }

    // - protected methods

    /**
     * Creates a string representation of this message.
     *
     * @param aBuffer the buffer to contain the string
     */
    @Override
    protected void toString(StringBuilder aBuffer) {

        // Written before the cargo, so the output reads context, then cargo, then paramTypes.
        aBuffer.append("context='").append(m_context).append("',");

        super.toString(aBuffer);
    }
}
