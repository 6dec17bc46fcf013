/*
 * Immutable value object for a program's name, version and BaTyp_ProgramType. Every constructor
 * ends in validateAttributes, which rejects a null or empty name, a null version or a null type
 * with IllegalArgumentException. The deprecated string constructor maps legacy or constant names
 * through valueOfOldFormat, and getType hands back the legacy string, so older string-based
 * callers still see values such as "WlsServer".
 */
package ch.rtc.tech.types;

/**
 * Value-Object bestehend aus der Bezeichnung, der Version und dem Typ.
 * 
 */
public class BaTyp_Program
{
   @Deprecated
   public static final String CLIENT = "Client";

   @Deprecated
   public static final String WLS_SERVER = "WlsServer";

   private final String m_name;

   private final BaTyp_Version m_version;

   private final BaTyp_ProgramType m_type;

   
   public BaTyp_Program(String aName, BaTyp_ProgramType aType)
   {
      // Fills in BaTyp_Version.getDefaultVersion() and delegates, so the same validation applies.
      this(aName, BaTyp_Version.getDefaultVersion(), aType);   
   }
   
   @Deprecated
   public BaTyp_Program(String aName, BaTyp_Version aVersion, String aTypeString)
   {
      m_name = aName;
      m_version = aVersion;
      
      // Needed before the lookup because valueOfOldFormat calls aType.equals and would throw
      // NullPointerException on null.
      if (aTypeString == null)
      {
         throw new IllegalArgumentException("Illegal null value for the type");
      }

      m_type = BaTyp_ProgramType.valueOfOldFormat(aTypeString);
      
      validateAttributes();
   }
   
   public BaTyp_Program(String aName, BaTyp_Version aVersion, BaTyp_ProgramType aType)
   {
      m_name = aName;
      m_version = aVersion;
      m_type = aType;
      
      validateAttributes();
   }
   
   private void validateAttributes()
   {
      if (m_name == null || m_name.isEmpty())
      {
         throw new IllegalArgumentException("Illegal null or empty value for the name: " + m_name);
      }
      
      if (m_version == null)
      {
         throw new IllegalArgumentException("Illegal null value for the version");
      }
      
      if (m_type == null)
      {
         throw new IllegalArgumentException("Illegal null value for the type");
      }
   }   

   public String getName()
   {
      return m_name;
   }

   public BaTyp_Version getVersion()
   {
      return m_version;
   }

   public String getType()
   {
      return m_type.toLegacyString();
   }
   
   public BaTyp_ProgramType getProgramType()
   {
      return m_type;
   }

   public boolean isClient()
   {
      return m_type.equals(BaTyp_ProgramType.CLIENT);
   }

   public boolean isWlsServer()
   {
      return m_type.equals(BaTyp_ProgramType.WLS_SERVER);
   }

   @Override
   public String toString()
   {
      // Prints the enum constant name, e.g. "Foo - WLS_SERVER", not the legacy string from
      // getType.
      return m_name + " - " + m_type;
   }
}
