package ch.rtc.tech.environment;

import ch.rtc.tech.security.BaSec_Credential;
import ch.rtc.tech.security.BaSec_Principal;
import ch.rtc.tech.types.BaTyp_Application;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventList;
import ch.rtc.tech.types.BaTyp_IllegalMandantTypeException;
import ch.rtc.tech.types.BaTyp_Mandant;
import ch.rtc.tech.types.BaTyp_MandantItem;
import ch.rtc.tech.types.BaTyp_MandantList;
import ch.rtc.tech.util.BaUt_SingleThreadCheckerImpl;
import ch.rtc.tech.util.validation.BaVal_Validate;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * All environment information of a request (incl. some attributes)
 *
 * <p>NOTES:
 * <br>- If several programs or threads use the same context, the targetMandanten stack may not be changed.
 * <br>- The credential and the application may not be changed anytime.
 * <br>- @ChangeFor all setXxx-methods: don't allow method calls when read-only && don't allow null values
 */
public class BaEnv_Context implements Serializable, Cloneable {
    private static final long serialVersionUID = -354614519789444412L;
    /*
     * Maximal length of a (new generated) request id.
     *
     * @see #newRequestId()
     */
    private static final int REQUEST_ID_MAX_LENGTH = 100;
    /**
     * Placeholder for requests, which don't have a unique id.
     */
    public static final String REQUEST_ID_NOT_AVAILABLE = "N/A";
    private static final boolean CHECK_SINGLE_THREADED =
            Boolean.getBoolean("ch.rtc.tech.environment.SingleThreadedContext");

    private String m_requestId;// @ChangeFor: different for each request
    private BaTyp_Application m_application;// not allow null values
    private BaSec_Principal m_principal;// not allow null values
    private BaSec_Credential m_credentialWithRoles;// @ChangeFor A) not allow null values B) snapshot when context is
    // set up
    private BaSec_Credential m_credentialWithoutRoles;// @ChangeFor A) not allow null values B) snapshot when context
    // is set up
    private BaEnv_BusinessContext m_businessContext;
    private BaEnv_Terminal m_terminal;
    private Locale m_locale = Locale.getDefault();
    private BaEnv_SoaStack m_soaStack = new BaEnv_SoaStack();

    /*
     * The targetMandanten stack keeps the mandant, which is currently targeted by a job
     * (the mandant on the top of the stack).
     * Currently the following operation on the stack are allowed: pushTarget, popTarget
     */
    private LinkedList<BaTyp_MandantItem> m_targetMandantenStack = new LinkedList<BaTyp_MandantItem>();
    private transient boolean m_isReadOnly = false;
    private transient AtomicReference<BaUt_SingleThreadCheckerImpl> m_singleThreadCheckerRef =
            new AtomicReference<BaUt_SingleThreadCheckerImpl>();

    /**
     * Creates a new Context.
     *
     * @param aTerminal to set the TerminalRcv and ClientId
     * @param anApplication
     * @param aPrincipal the principal under which the job is executed
     * @param aCredentialWithRoles the current credential with all roles
     * @param aCredentialWithoutRoles the current credential without any role
     */
    public BaEnv_Context(final BaEnv_Terminal aTerminal, final BaTyp_Application anApplication,
            final BaSec_Principal aPrincipal, final BaSec_Credential aCredentialWithRoles,
            final BaSec_Credential aCredentialWithoutRoles) {
        // The principal must be set before initialize pushes its mandant; a null principal fails
        // in setPrincipal before the push is reached.
        initialize(aTerminal, anApplication, aPrincipal, aCredentialWithRoles, aCredentialWithoutRoles);
    }

    /**
     * Order matters: setTerminal runs first because it calls newRequestId, which reads the client
     * id from the terminal.
     */
    private void initialize(final BaEnv_Terminal aTerminal, final BaTyp_Application anApplication,
            final BaSec_Principal aPrincipal, final BaSec_Credential aCredentialWithRoles,
            final BaSec_Credential aCredentialWithoutRoles) {
        this.setTerminal(aTerminal);
        this.setApplication(anApplication);
        this.setPrincipal(aPrincipal);
        // Unlike the setters, these two assignments accept null, so a context built here may hold
        // null credentials.
        m_credentialWithRoles = aCredentialWithRoles;// @ChangeFor A) check for null B) ensure a snapshot
        m_credentialWithoutRoles = aCredentialWithoutRoles;// @ChangeFor A) check for null B) ensure a snapshot
        // The stack starts with exactly one element, the principal's own mandant; popping down to
        // empty is then reported by checkNonEmptyMandantStack.
        pushTargetMandant(aPrincipal.getPrincipalMandant());
    }

    /**
     * @return true if this context has a BusinessContext attached
     */
    public boolean isBusinessContextAvailable() {
        if (m_businessContext != null) {
            return true;
        }
        return false;
    }

    /**
     * @param aBusinessContext the business context to set
     */
    public void setBusinessContext(final BaEnv_BusinessContext aBusinessContext) {
        checkReadOnly();
        m_businessContext = aBusinessContext;
    }

    /**
     * @return the business context
     */
    public BaEnv_BusinessContext getBusinessContext() {
        return m_businessContext;
    }

    /**
     * @return the Client_ID for this context
     */
    public String getClientId() {
        return m_terminal.getName();
    }

    /**
     * Create a new ID for the current request to assign different
     * debugging messages and/or tracings to the same request.
     */
    public void newRequestId() {
        checkReadOnly();

        // default requestId
        m_requestId = getClientId() + '_' + System.currentTimeMillis();
        // Example: a 120-character client id plus "_" plus a 13-digit timestamp gives 134
        // characters; the id is cut to 86 characters so the result is exactly 100.
        if (m_requestId.length() > REQUEST_ID_MAX_LENGTH) {
            // cut client id: <cut>_<onlydigitstotal>
            final String suffix = new StringBuilder("_").append(System.currentTimeMillis()).toString();
            m_requestId = getClientId().substring(0, REQUEST_ID_MAX_LENGTH - suffix.length()) + suffix;
        }
    }

    /**
     * Resets the requestID to the given value.
     *
     * @param aRequestId the new requestId
     */
    public void setRequestId(final String aRequestId) {
        checkReadOnly();
        // @ChangeFor check argument

        // set requestId
        m_requestId = aRequestId;
    }

    /**
     * Returns the current RequestID.
     *
     * @return current RequestID
     */
    public String getRequestId() {
        return m_requestId;
    }

    /**
     * @return application
     */
    public BaTyp_Application getApplication() {
        return m_application;
    }

    /**
     * Set current application.
     *
     * @param anApplication set this as current application
     */
    public void setApplication(final BaTyp_Application anApplication) {
        checkReadOnly();
        if (anApplication == null) {
            throw new NullPointerException("Illegal null value for the application");
        }

        m_application = anApplication;
    }

    /**
     * @return principal
     */
    public BaSec_Principal getPrincipal() {
        return m_principal;
    }

    /**
     * Set current principal.
     *
     * @param aPrincipal set this as current principal
     */
    public void setPrincipal(final BaSec_Principal aPrincipal) {
        checkReadOnly();
        if (aPrincipal == null) {
            throw new NullPointerException("Illegal null value for the principal");
        }

        m_principal = aPrincipal;
    }

    /**
     * @return the current Credential with Roles
     */
    public BaSec_Credential getCredentialWithRoles() {
        return m_credentialWithRoles;
    }

    /**
     * @param aCredential the new Credential
     */
    public void setCredentialWithRoles(final BaSec_Credential aCredential) {
        checkReadOnly();
        if (aCredential == null) {
            throw new NullPointerException("Illegal null value for the credential");
        }
        m_credentialWithRoles = aCredential; // no copy
    }

    /**
     * @return the current Credential without Roles
     */
    public BaSec_Credential getCredentialWithoutRoles() {
        return m_credentialWithoutRoles;
    }

    /**
     * @param aCredential the new Credential
     */
    public void setCredentialWithoutRoles(final BaSec_Credential aCredential) {
        checkReadOnly();
        if (aCredential == null) {
            throw new NullPointerException("Illegal null value for the credential");
        }
        m_credentialWithoutRoles = aCredential; // no copy
    }

    /**
     * @return the current terminal
     */
    public BaEnv_Terminal getTerminal() {
        return m_terminal;
    }

    /**
     * Sets the current terminal and creates a new request id.
     *
     * @param aTerminal the new Terminal
     */
    public void setTerminal(final BaEnv_Terminal aTerminal) {
        checkReadOnly();
        if (aTerminal == null) {
            throw new NullPointerException("Illegal null value for the terminal");
        }

        m_terminal = aTerminal;
        // Each terminal change also replaces the request id, so a request id set earlier is lost.
        newRequestId();
    }

    /**
     * Protects this context against changes which may be the case if several
     * parts share the same context (and, therefore, change the state of the
     * context in an unforeseeable way for the other parts).
     * <p>
     * Note: This operation can't be undone.
     */
    public void setReadOnly() {
        // @ChangeFor check that the targetMandant stack has exactly one element
        m_isReadOnly = true;
    }

    /**
     * @return true, if this context is protected against further changes
     * @see #setReadOnly()
     */
    public final boolean isReadOnly() {
        return m_isReadOnly;
    }

    /**
     * @throws IllegalStateException if this context is read only and therefore can't be changed.
     */
    private void checkReadOnly() {
        if (m_isReadOnly) {
            throw new IllegalStateException("This context is read only and can't be changed");
        }
    }

    /**
     * Pushes 'aMandant' onto the targetMandant stack of the entire request.
     * Currently the following operation on the stack are allowed: pushTarget, popTarget
     *
     * Each call to the pushTarget operation has to be matched by a call to the popTarget
     * operation at the end of the transaction, typically in two neighbored lines of code
     *
     * Transactions with a following structure are invalid: <code> <pre>
     * pushTarget()                  // action position 1
     * transaction1()                // c'tor of the following object also manipulates the stack
     * BpDo_Transaction trans ..     // but it doesn't pop at this position
     * trans.doTransaction()
     * popTargetMandant()            // this pop will pop the targetMandant of Transaction 1
     * trans.postOperation()         // and the following postOperation will be performed
     *                               // against the wrong targetmandant
     * </pre></code>
     *
     * @param aMandant the new Mandant
     * @see #popTargetMandant()
     */
    public void pushTargetMandant(final BaTyp_MandantItem aMandant) {
        checkReadOnly();
        checkSingleThreaded();
        m_targetMandantenStack.addLast(aMandant);
    }

    /**
     * Pops and returns the targetMandant on top of the targetMandant stack.
     * Currently the following operation on the stack are allowed: pushTarget, popTarget
     *
     * Each call to the pushTarget operation has to be matched by a call to the popTarget
     * operation at the end of the transaction, typically in two neighbored lines of code
     *
     * Transactions with a following structure are invalid: <code> <pre>
     * pushTarget()                  // action position 1
     * transaction1()                // c'tor of the following object also manipulates the stack but doesn't pop at the
     * //correct position
     * BpDo_Transaction trans ..
     * trans.doTransaction()
     * popTargetMandant()            // this pop will pop the targetMandant of Transaction 1
     * trans.postOperation()         // and the following postOperation will be performed
     *                               // against the wrong targetmandant
     * </pre></code>
     *
     * @return Mandant
     * @see #pushTargetMandant(ch.rtc.tech.types.BaTyp_MandantItem)
     */
    public BaTyp_MandantItem popTargetMandant() {
        checkReadOnly();
        checkSingleThreaded();
        // The top is removed before the emptiness check, so with the "ignore" or "log" behaviour
        // the stack stays empty and a later getTargetMandant throws NoSuchElementException.
        final BaTyp_MandantItem result = m_targetMandantenStack.removeLast();
        checkNonEmptyMandantStack();
        return result;
    }

    /**
     * If the behavior defined in the property is violated, the system reacts according to this
     * property.
     */
    private void checkNonEmptyMandantStack() {
        if (m_targetMandantenStack.isEmpty()) {
            // The property is read on every empty pop, so its value can change at runtime; any
            // value other than "ignore" or "log" throws.
            final String pushPopBehavior = System
                    .getProperty("ch.rtc.tech.environment.NonEmptyTargetMandantStack", "exception");
            if ("ignore".equals(pushPopBehavior)) {
                // ignore any mistakes
            } else if ("log".equals(pushPopBehavior)) {
                // just print the exception
                new IllegalStateException("The target mandant stack is empty now.").printStackTrace();
            } else {// "exception"
                throw new IllegalStateException("The target mandant stack is empty now.");
            }
        }
    }

    private void checkSingleThreaded() {
        if (!CHECK_SINGLE_THREADED) {
            return;
        }

        // The field is transient, so after deserialization it is null and must be recreated here.
        if (m_singleThreadCheckerRef == null) {
            m_singleThreadCheckerRef = new AtomicReference<BaUt_SingleThreadCheckerImpl>();
        }
        if (m_singleThreadCheckerRef.get() == null) {
            // The checker is created lazily by the first stack access, which binds it to that
            // thread; of concurrent first accesses, only one installs its checker.
            m_singleThreadCheckerRef.compareAndSet(null, new BaUt_SingleThreadCheckerImpl(getClass().getName(), true));
        }
        m_singleThreadCheckerRef.get().checkAccess();
    }

    /**
     * Returns the targetMandant on top of the targetMandant stack.
     *
     * @return Mandant
     * @see #pushTargetMandant(ch.rtc.tech.types.BaTyp_MandantItem)
     * @see #popTargetMandant()
     */
    public BaTyp_MandantItem getTargetMandant() {
        // Throws NoSuchElementException when the stack is empty.
        return m_targetMandantenStack.getLast();
    }

    /**
     * Return the top mandant of the target mandant stack. Throws IllegalMandantTypeException if this mandant is not
     * an Einzelmandant.
     *
     * @return Mandant
     * @throws BaTyp_IllegalMandantTypeException if the top mandant of the target mandant stack is not
     * an BaTyp_Mandant instance.
     */
    public BaTyp_Mandant getTargetEinzelMandant() throws BaTyp_IllegalMandantTypeException {
        final BaTyp_MandantItem topMandant = getTargetMandant();
        if (topMandant instanceof BaTyp_Mandant) {
            return (BaTyp_Mandant) topMandant;
        }

        // Any top item that is not a BaTyp_Mandant is assumed to be a BaTyp_MandantList; another
        // subtype fails with ClassCastException.
        final BaTyp_Mandant[] allMandants = ((BaTyp_MandantList) topMandant).allMandanten();
        // A list with exactly one mandant is treated as that single mandant.
        if (allMandants.length == 1) {
            return allMandants[0];
        }

        BaTyp_Event anEvent;
        if (allMandants.length == 0) {
            anEvent = new BaTyp_Event(BaTyp_EventList.MANDANT_LIST_IS_EMPTY);
        } else {
            anEvent = new BaTyp_Event(BaTyp_EventList.MANDANT_LIST_NOT_SUPPORTED);
        }
        throw new BaTyp_IllegalMandantTypeException(anEvent);
    }

    /**
     * Returns the current number of mandanten on the stack.
     * This method should only be used for unit test purposes.
     *
     * @return number of mandanten on the stack
     */
    protected int getTargetMandantenStackSize() {
        return m_targetMandantenStack.size();
    }

    /**
     * The format of this string representation is not fixed!
     *
     * @return a textual representation of this object.
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Context={clientId=").append(getClientId());
        sb.append(", application=").append(m_application);
        // toString fails with NoSuchElementException when the target mandant stack is empty.
        sb.append(", targetMandant=").append(getTargetMandant());
        sb.append(", principal=").append(m_principal);
        sb.append(", credentialWithRoles=").append(m_credentialWithRoles);
        sb.append(", credentialWithoutRoles=").append(m_credentialWithoutRoles);

        if (m_isReadOnly) {
            sb.append(", isReadOnly=true");
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public BaEnv_Context clone() {
        // The clone shares terminal, principal, credentials and the other references; only the
        // mandant stack is copied, so pushes and pops on the clone do not affect this context.
        try {
            // field to field (incl. primitives)
            final BaEnv_Context newContext = (BaEnv_Context) super.clone();
            // change some fields
            newContext.m_isReadOnly = false;
            newContext.m_targetMandantenStack = new LinkedList<BaTyp_MandantItem>(m_targetMandantenStack);
            // A fresh checker lets the clone be used from a different thread than the original.
            newContext.m_singleThreadCheckerRef = new AtomicReference<BaUt_SingleThreadCheckerImpl>();

            return newContext;
        } catch (final CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates a new BaEnv_Context that is a copy of this BaEnv_Context
     * but has no common parts with this BaEnv_Context.
     *
     * @return the new fork
     */
    public BaEnv_Context fork() {
        // create new context
        final BaEnv_Context newContext = new BaEnv_Context(
            new BaEnv_Terminal(getTerminal()),
            getApplication(),
            new BaSec_Principal(getPrincipal()),
            forkCredential(m_credentialWithRoles),
            forkCredential(m_credentialWithoutRoles));

        // The constructor already pushed the principal's mandant, so after the push below the
        // fork's stack holds two elements, with this context's current target on top.
        newContext.m_isReadOnly = false;
        // no need to copy this because it is immutable
        newContext.m_soaStack = m_soaStack;
        // no need to copy this because it is immutable
        newContext.m_locale = m_locale;
        // use the same request id
        newContext.m_requestId = m_requestId;
        // no need to copy this because it is immutable
        newContext.m_businessContext = m_businessContext;
        // Only the current top is carried over, not the full stack.
        newContext.pushTargetMandant(m_targetMandantenStack.getLast());
        // new checker that will be initialized when we access the stack the first time
        newContext.m_singleThreadCheckerRef = new AtomicReference<BaUt_SingleThreadCheckerImpl>();

        return newContext;
    }

    /**
     * Yields null when the credential or its contents are null, so the fork's constructor then
     * stores a null credential.
     */
    private BaSec_Credential forkCredential(final BaSec_Credential aCredential) {
        if (aCredential != null && aCredential.getContents() != null) {
            return new BaSec_Credential(aCredential.getContents());
        }
        return null;
    }

    /**
     * @return the users locale
     */
    public Locale getLocale() {
        return m_locale;
    }

    /**
     * @param aLocale set the users locale
     */
    public void setLocale(final Locale aLocale) {
        // Unlike the other setters this neither checks read-only nor rejects null.
        m_locale = aLocale;
    }

    /**
     * @return the "service path" or "service stack"
     */
    public BaEnv_SoaStack getSoaStack() {
        return m_soaStack;
    }

    /**
     * @param aSoaStack Set the "service path" or "service stack"
     */
    public void setSoaStack(final BaEnv_SoaStack aSoaStack) {
        // Null is rejected before the read-only check, so a null argument on a read-only context
        // raises the validation error, not IllegalStateException.
        BaVal_Validate.notNull(aSoaStack, "soa stack");
        checkReadOnly();
        m_soaStack = aSoaStack;
    }
}
