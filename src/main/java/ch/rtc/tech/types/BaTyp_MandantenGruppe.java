package ch.rtc.tech.types;

import java.io.Serializable;

/**
 * Value Object fuer Mandantengruppen.
 */
public class BaTyp_MandantenGruppe implements Serializable
{
   private static final long serialVersionUID = -128264783424625329L;

   /* Gruppen_Code==null bedeutet aktuelle Gruppendefinition nicht in der
    * Datenbank definiert (ohne Gruppen_codes moeglich) */

   /** Name der Mandantengruppe */
   private String m_groupName = null;

   /** Code der Mandantengruppe */
   private Integer m_groupCode = null;

   /**
    * Creates a group without a code.
    */
   public BaTyp_MandantenGruppe( String groupName )
   {
      setGroupName( groupName );
   }

   public BaTyp_MandantenGruppe( String groupName, Integer groupCode )
   {
      setGroupName( groupName );
      setGroupCode( groupCode );
   }

   public Integer getGroupCode()
   {
      return m_groupCode;
   }

   public void setGroupCode( Integer groupCode )
   {
      m_groupCode = groupCode;
   }

   public String getGroupName()
   {
      return m_groupName;
   }

   public void setGroupName( String groupName )
   {
      m_groupName = groupName;
   }

   @Override
   public String toString()
   {
      // Returns null if the name is null.
      return getGroupName();
   }
}
