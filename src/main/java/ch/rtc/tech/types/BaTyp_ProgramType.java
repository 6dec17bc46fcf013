/*
 * Program kinds, each with a legacy text name and a server-side flag; CLIENT is the only one not
 * server-side. valueOfOldFormat accepts either spelling, so "WlsServer" and "WLS_SERVER" both give
 * WLS_SERVER, and unknown text throws IllegalArgumentException.
 */
package ch.rtc.tech.types;

public enum BaTyp_ProgramType
{
   CLIENT("Client", false),
   
   WLS_SERVER("WlsServer", true),
   
   WILDFLY_SERVER("WildflyServer", true);

   private final String m_legacyName;
   
   private final boolean m_isServerSide;
   
   private BaTyp_ProgramType(final String aLegacyName, final boolean isServerSide)
   {
      m_legacyName = aLegacyName;
      m_isServerSide = isServerSide;
   }
   
   public static BaTyp_ProgramType valueOfOldFormat(String aType)
   {
      for (BaTyp_ProgramType oneType : values())
      {
         // A null aType throws NullPointerException here.
         if (aType.equals(oneType.toLegacyString()) ||
             aType.equals(oneType.toString()))
         {
            return oneType;
         }
      }
      
      throw new IllegalArgumentException("Illegal text value for BaUt_ProgramType: " + aType);
   }
   
   public boolean isServerSide()
   {
      return m_isServerSide;
   }
   
   public String toLegacyString()
   {
      return m_legacyName;
   }
}
