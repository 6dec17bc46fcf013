package ch.rtc.tech.communicationBus;

import ch.rtc.tech.util.validation.BaVal_Validate;

import java.io.Serializable;

/**
 * The message to be used to communicate between two components using a communication bus with message driven bean.
 *
 */
public abstract class BaCom_MDBuffer implements Serializable {

    // - Members

    private static final long serialVersionUID = -3794326947854124370L;
    private static final int MAX_TOSTRING_LENGHT = 500;
    private final Serializable[] m_cargo; // The cargo for the request
    private final Class<?>[] m_types; // The types of the parameters (cargo)

    // - Constructor

    /**
     * Constructor.
     *
     * @param aParameterTypeArray  the types of the parameters
     * @param aParameterArray  the cargo (parameters of the method)
     *
     * @exception IllegalArgumentException if parameter array is null or the length of the array and types array differ
     */
    public BaCom_MDBuffer(Class<?>[] aParameterTypeArray, Serializable[] aParameterArray) {

        BaVal_Validate.notNull(aParameterArray, "parameter array");
        BaVal_Validate.notNull(aParameterTypeArray, "parameter type array");

        // Types and values must pair by index; null arrays are rejected by the checks above, and
        // empty arrays are allowed.
        if (aParameterArray.length != aParameterTypeArray.length) {

            throw new IllegalArgumentException("Length of the parameter array (" + aParameterArray.length
                            + ") differs from the length of the parameter type array (" + aParameterTypeArray.length
                            + ")");
        }

        m_types = aParameterTypeArray;
        m_cargo = aParameterArray;
    }

    // - public methods

    /**
     * Returns the cargo (method parameters) for the request.
     *
     * @return the cargo.
     */
    public Serializable[] getCargo() {

        // Returns the stored array itself, while getTypes returns a copy.
        return m_cargo;
    }

    /**
     * Returns the types (classes) of all parameters for the request.
     *
     * @return  the types.
     */
    public Class<?>[] getTypes() {

        return cloneTypes(m_types);
    }

    // - private methods

    /**
     * Clones an array of parameter types.
     *
     * @param aSource source array
     * @return cloned array
     */
    private Class<?>[] cloneTypes(Class<?>[] aSource) {

        if (aSource == null) {

            return null;
        }

        Class[] copy = new Class[aSource.length];

        System.arraycopy(aSource, 0, copy, 0, aSource.length);

        return copy;
    }

    // - protected methods

    /**
     * Creates a string representation of this message.
     *
     * @param aBuffer the buffer to contain the string
     */
    protected void toString(StringBuilder aBuffer) {

        aBuffer.append("cargo=");

        if (m_cargo != null) {

            aBuffer.append("[");

            String separator = "";
            // Limits only the combined length of the quoted non-null cargo texts; separators,
            // quotes and "null" entries don't count.
            int currentLength = 0;

            for (Serializable oneCargo : m_cargo) {

                if (oneCargo == null) {

                    aBuffer.append(separator).append("null");

                } else {

                    String cargoTxt = String.valueOf(oneCargo);
                    // Example: with 450 characters already written, a 100-character item is cut to
                    // its first 50 characters, then "..." is added and no later items appear.
                    if (currentLength + cargoTxt.length() > MAX_TOSTRING_LENGHT) {

                        aBuffer.append(separator).append("'")
                                        .append(cargoTxt.substring(0, MAX_TOSTRING_LENGHT - currentLength)).append("...'");

                        break;
                    }

                    aBuffer.append(separator).append("'").append(cargoTxt).append("'");

                    currentLength += cargoTxt.length();
                }

                separator = ",";
            }

            // The closing bracket is still appended after a truncated list.
            aBuffer.append("],");

        } else {

            aBuffer.append("null,");
        }

        aBuffer.append("paramTypes=");

        if (m_types != null) {

            aBuffer.append("[");

            String separator = "";

            for (Class<?> oneType : m_types) {

                aBuffer.append(separator).append("'").append(oneType).append("'");

                separator = ",";
            }

            aBuffer.append("]");

        } else {

            aBuffer.append("null");
        }
    }
}
