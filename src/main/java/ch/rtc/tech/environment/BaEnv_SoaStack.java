package ch.rtc.tech.environment;

import ch.rtc.tech.util.validation.BaVal_Validate;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stack of all SOA elements of the current request beginning with the service this context is created in.
 *
 * Each element consists of four parts separated by TABs:
 * &lt;program name (this is the name application e.g. ProgramNameInfo#getIamName() returns)&gt; TAB
 * &lt;node name (e.g. username@hostname)&gt; TAB
 * &lt;path into the program (typically class name + '#' + method name)&gt; TAB
 * &lt;timestamp of creation&gt; (refere to {@link DateTimeFormatter#ISO_OFFSET_DATE_TIME})
 * This format may change in future revisions.
 */
public class BaEnv_SoaStack implements Serializable {

    private static final long serialVersionUID = 1350427288831708962L;

    private final String[] m_stackElements;

    /**
     * Create a new and fresh SOA stack.<br>
     * Use this instead of {@link #BaEnv_SoaStack(String, BaEnv_SoaStack)} if there is no
     * root stack and/or you want to create a BaEnv_Context for an independent service call.
     */
    public BaEnv_SoaStack() {
        m_stackElements = new String[1];
        // The root element of a fresh stack carries the container's application as service name.
        m_stackElements[0] = createStackElement(String.valueOf(BaEnv_Container.theContainer().getApplication()));
    }

    /**
     * Create a new SOA stack using the passed service string and pushing this ahead of
     * the passed (root) SOA stack.<br>
     * Note you must not call this constructor for independent requests if a stack exists
     * since this will add an extra (dangling) element to the top ("front") of the new stack.
     *
     * @param aService service name to push
     * @param aRootStack stack holding the root stack
     */
    public BaEnv_SoaStack(final String aService, final BaEnv_SoaStack aRootStack) {
        BaVal_Validate.notEmpty(aService, "element");
        // Validation reads aRootStack's field directly, so a null root stack fails with
        // NullPointerException rather than the validation message.
        BaVal_Validate.notEmptyArray(aRootStack.m_stackElements, "root stack");
        m_stackElements = new String[aRootStack.m_stackElements.length + 1];
        // The root elements are shifted by one so index 0 holds the newest service and the last
        // index keeps the original root.
        System.arraycopy(aRootStack.m_stackElements, 0, m_stackElements, 1, aRootStack.m_stackElements.length);
        m_stackElements[0] = createStackElement(aService);
    }

    /**
     * Create a new service stack using the passed element array.
     *
     * @param aElementArray array of strings that hold the stack elements
     */
    public BaEnv_SoaStack(final String[] aElementArray) {
        BaVal_Validate.notEmptyArray(aElementArray, "element array");
        m_stackElements = new String[aElementArray.length];
        // The array is copied so later changes to the caller's array do not alter this stack.
        System.arraycopy(aElementArray, 0, m_stackElements, 0, aElementArray.length);
    }

    /**
     * Create a new BaEnv_SoaStack entry with the following information:
     * <pre><code>
     *  &lt;element&gt; ::== program name TAB canonical node name TAB service TAB &lt;time string&gt;
     *  &lt;time string&gt; ::== ISO time string according to
     *   {@link DateTimeFormatter#ISO_OFFSET_DATE_TIME}
     * </code></pre>
     *
     * @param aService service name to create a new stack element for
     * @return the created string representing a new stack element
     */
    private String createStackElement(final String aService) {
        final StringBuilder sb = new StringBuilder();
        final BaEnv_Container con = BaEnv_Container.theContainer();
        sb.append(con.getProgram().getName());
        sb.append('\t').append(con.getCanonicalNodeName());
        sb.append('\t').append(aService);
        // The element records the current time and the JVM's default zone offset, so two elements
        // for the same service differ by timestamp.
        sb.append('\t').append(ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        return sb.toString();
    }

    /**
     * Access to the stack elements.
     *
     * @return copy of the stack elements
     */
    public String[] getElements() {
        final String[] copy = new String[m_stackElements.length];
        // A copy is returned so callers cannot change the internal array.
        System.arraycopy(m_stackElements, 0, copy, 0, m_stackElements.length);
        return copy;
    }

    /**
     * Access to the root element of this stack.
     * @return string with the root stack element.
     */
    public String getRootElement() {
        // The root is the last element because new services are put at index 0.
        return m_stackElements[m_stackElements.length - 1];
    }
}
