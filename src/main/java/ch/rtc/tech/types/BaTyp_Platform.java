package ch.rtc.tech.types;

/**
 * Informationen ueber die Plattform (Betriebsystem und Separatoren).
 */
public final class BaTyp_Platform
{
   /** Betriebsystem Solaris */
   public static final String OS_SOLARIS = "Solaris";
   /** Solaris besitzt je nach Version diese Zeichenkette als Betriebssystemname */
   private static final String OS_SUNOS = "SunOS";
   /** Betriebsystem HP-UX */
   public static final String OS_HPUX = "HP-UX";
   /* Betriebsystem Windows Windows NT */
   public static final String OS_WINNT = "Windows NT";
   /** Plattform LINUX */
   public static final String OS_LINUX = "Linux";

   /**
    * Read once at class load; later changes to the system properties are not seen.
    */
   public static final String FILE_SEPARATOR = System.getProperty("file.separator");

   public static final String PATH_SEPARATOR = System.getProperty("path.separator");

   public static final String LINE_SEPARATOR = System.getProperty("line.separator");

   /** Informationen ueber das Betriebsystem: Name */
   public static final String OS_NAME = retrieveOsName();

   /** Informationen ueber das Betriebsystem: Architecture */
   public static final String OS_ARCHITECTURE = System.getProperty("os.arch");

   /** Informationen ueber das Betriebsystem: Version */
   public static final String OS_VERSION = System.getProperty("os.version");

   /** Liefert <b>true</b> wenn Solaris; ansonsten <b>false</b> */
   public static boolean isSolaris()
   {
      return (OS_NAME.equals(OS_SOLARIS));
   }

   /** Liefert <b>true</b> wenn Linux; ansonsten <b>false</b> */
   public static boolean isLinux()
   {
      return (OS_NAME.equals(OS_LINUX));
   }

   /** Liefert <b>true</b> wenn HP-UX; ansonsten <b>false</b> */
   public static boolean isHpUx()
   {
      return (OS_NAME.equals(OS_HPUX));
   }

   /** Liefert <b>true</b> wenn Windows NT; ansonsten <b>false</b> */
   public static boolean isWindowsNt()
   {
      return (OS_NAME.equals(OS_WINNT));
   }

   /** Liefert <b>true</b> wenn Windows; ansonsten <b>false</b> */
   public static boolean isWindows()
   {
      // Unlike isWindowsNt, any OS name starting with "Windows" matches, for example "Windows 10".
      return (OS_NAME.startsWith("Windows"));
   }

   /**Dient zum rudimentaeren Test der Klasse */
   public static void main(String[] aArgs)
   {
      System.out.println("OS-Name        : " + OS_NAME);
      System.out.println("OS-Version     : " + OS_VERSION);
      System.out.println("OS-Architecture: " + OS_ARCHITECTURE);
      System.out.println("");
      if (isSolaris())
      {
         System.out.println("Recognized platform as Solaris");
      }
      else if (isHpUx())
      {
         System.out.println("Recognized platform as HP-UX");
      }
      else if (isWindowsNt())
      {
         System.out.println("Recognized platform as Windows NT");
      }
      else
      {
         // Linux is not tested here, so Linux lands in this branch.
         System.out.println("Recognized platform as neither Solaris, nor HP-Ux or Windows NT");
      }
   }

   /*
    * Liefert den Name des Betriebsystems. Fuer "SunOS" wird "Solaris" geliefert,
    * ansonsten der Name wie vom System gemeldet.
    */
   private static String retrieveOsName()
   {
      String osName = System.getProperty("os.name");

      // A missing os.name property would throw NullPointerException here during class
      // initialisation.
      if (osName.equals(OS_SUNOS))
      {
         return OS_SOLARIS;
      }
      else
      {
         return osName;
      }
   }

   /** Ungueltiger Konstruktor. Da Klasse nur static Methoden enthaelt. */
   private BaTyp_Platform()
   {
      // Nothing to do
   }
}
