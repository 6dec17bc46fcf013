package ch.rtc.tech.util;

/**
 * Interface for checking single thread access.
 *
 */
public interface BaUt_SingleThreadChecker
{
    /**
     * Prüft ob der Zugriff vom momentanen Thread und Prozess aus getätigt wurde.
     *
     * Findet die Überprüfung nicht statt, so wird <code>true</code> retourniert.
     *
     * @return <code>true</code> falls der Zugriff gültig ist, ansonsten <code>false</code>.
     */
    public abstract boolean checkAccess();

    /**
     * This special interface instance will not check anything but returns true at runtime.
     */
    public static final BaUt_SingleThreadChecker NO_CHECK = new BaUt_SingleThreadChecker()
    {
        @Override
        public boolean checkAccess()
        {
            // Accepts every thread, so NO_CHECK can be shared by all callers.
            return true;
        }
    };

}
