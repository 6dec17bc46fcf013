package ch.rtc.tech.util;

/**
 * Diese Fabrik erzeugt <code>SingleThreadChecker</code> und ist mittels einer
 * System-Property per JVM konfigurierbar.
 * <p>
 * Die Beeinflussung der Object-Erzeugung erfolgt über die System-Property
 * <code><i>ABC</i>.singleThreadCheck</code>, wobei <i>ABC</i> der dem
 * Konstruktor übergebene Klassenname ist. Fehlt die Property, so wird der
 * dem Konstruktor übergebene default-Wert eingesetzt.
 * </p>
 * <p>
 * Die Property kann folgende Werte annehmen:
 * </p>
 * <ul>
 * <li><b>NONE</b> &rarr; Es werden keine <code>SingleThreadChecker</code>
 * erzeugt. Die Überprüfungen der korrekten Verwendung sind deaktiviert.</li>
 * <li><b>SIMPLE</b> &rarr; Es werden <code>SingleThreadChecker</code> erzeugt.</li>
 * <li><b>VERBOSE</b> &rarr; Es werden <code>SingleThreadChecker</code> im
 * ausführlichen Modus erzeugt.</li>
 * </ul>
 */
public final class BaUt_SingleThreadCheckerFactory
{
    /**
     * Modus der Single-Thread-Überprüfung.
     */
    public enum Mode
    {
    /**
     * Es werden keine <code>SingleThreadChecker</code> erzeugt.
     */
        NONE,
        /**
         * Es werden <code>SingleThreadChecker</code> erzeugt, die Überprüfung
         * der Accessoren durchführen.
         */
        SIMPLE,
        /**
         * Es werden <code>SingleThreadChecker</code> im ausführlichen Modus
         * erzeugt.
         */
        VERBOSE;
    }

    private final String m_className;
    private final Mode m_mode;

    /**
     * Constructor erzeugt eine <code>SingleThreadChecker</code> Fabrik. Falls
     * kein Property für die Klasse existiert, wird der default-Wert
     * eingesetzt.
     *
     * @param aClassName Name der Klasse, wird als Präfix des
     *            Property-Bezeichners verwendet.
     * @param aDefault Default Modus, falls kein Property
     *            <code><i>ABC</i>.singleThreadCheck</code> gefunden
     *            wurde.
     */
    public BaUt_SingleThreadCheckerFactory(String aClassName, Mode aDefault)
    {
        m_className = aClassName;
        // The property name is the given class name plus ".singleThreadCheck"; an unset property
        // uses the default.
        String value = System.getProperty(aClassName + ".singleThreadCheck", aDefault.toString());
        // Case-sensitive: an unknown value such as "simple" throws IllegalArgumentException in the
        // constructor.
        m_mode = Mode.valueOf(value);
    }

    /**
     * Liefert einen konfigurierten Single-Thread-Checker retour. Die
     * notwendigen Checker werden nur erstellt, wenn dies im Property
     * verlangt worden ist.
     * <p>
     * Wird dieser Single-Thread-Checker in einer singlethreaded Klasse
     * verwendet so wird der aktuelle Thread als zulässig registriert.
     *
     * @return <code>SingleThreadChecker</code> Implementation für den
     *         konfigurierten Modus.
     * @see #createLazyChecker
     */
    public BaUt_SingleThreadChecker create()
    {
        // Each call creates a new checker, except in NONE mode, where the shared NO_CHECK instance
        // is returned.
        BaUt_SingleThreadChecker checker = createLazyChecker();

        // Thread muss auf gültig stehen, bevor fremde Threads
        // durchstarten.
        checker.checkAccess();
        return checker;
    }

    /**
     * Wie <code>create</code> retourniert jedoch einen Single-Thread-
     * Checker ohne dass der Thread als zulässig registriert wird. Beim
     * ersten Zugriff wird der Thread registriert.
     *
     * @return <code>SingleThreadChecker</code> Implementation für den
     *         konfigurierten Modus.
     * @see #create
     */
    public BaUt_SingleThreadChecker createLazyChecker()
    {
        switch (m_mode)
        {
        case NONE:
            return BaUt_SingleThreadChecker.NO_CHECK;
        case SIMPLE:
            return new BaUt_SingleThreadCheckerImpl(m_className, false);
        case VERBOSE:
            return new BaUt_SingleThreadCheckerImpl(m_className, true);
        // Reached only if a new Mode constant is added without extending this switch.
        default:
            throw new IllegalArgumentException("Unsupported mode " + m_mode
                    + " for " + m_className);
        }
    }

}
