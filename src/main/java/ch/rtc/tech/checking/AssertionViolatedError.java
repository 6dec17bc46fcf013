package ch.rtc.tech.checking;

/**
 * Error relating to requirements which must be fulfilled by the caller. Thus, don't use exceptions of kind "error" (= technical error).
 * 
 * This kind of error is located at the borders/interfaces of the layers, for public operations, where the caller of that operation has to
 * cope with the behaviour and the result of that operation.
 */
public class AssertionViolatedError extends Error {

    /** Serial version. */
    private static final long serialVersionUID = 2634482521912240860L;

    /** {@link ProgrammingAssertionError} or {@link ContractAssertionError}. */
    private final String m_assertionKind;

    /** Tag/text why this assertion failed. */
    private final String m_tag;

    /**
     *
     * @param kind
     *            {@link ProgrammingAssertionError} or {@link ContractAssertionError}.
     * @param tag
     *            Tag/text why this assertion failed.
     */
    public AssertionViolatedError(final String kind, final String tag) {
        // The message is built from both values, and null ones appear as the text "null".
        super("AssertionViolatedError: kind=" + kind + ", tag=" + tag);
        this.m_assertionKind = kind;
        this.m_tag = tag;
    }

    /**
     * {@link ProgrammingAssertionError} or {@link ContractAssertionError}.
     * 
     * @return Kind of the assertion.
     */
    public String getAssertionKind() {
        return m_assertionKind;
    }

    /**
     * Further information why the assertion failed. May be {@code null}.
     * 
     * @return Tag information.
     */
    public String getTag() {
        return m_tag;
    }

    @Override
    public String toString() {
        // Same text as the message built in the constructor, without the cause or stack details
        // that Throwable.toString() would add.
        return "AssertionViolatedError: kind=" + m_assertionKind
                + ", tag=" + m_tag;
    }

}
