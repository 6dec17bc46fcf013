/*
 * Mutable serializable holder for a mandant, username and password as strings, each null until its
 * setter is called; no value is validated.
 */
package ch.rtc.tech.types;

import java.io.Serializable;

/**
 * Value-Object, welches alle noetigen Security relevanten Informationen enthaelt (also Mandant,
 * Operator und Password).
 */
public class BaTyp_SecurityInfo implements Serializable
{
   /**
    * Declared explicitly so serialization compatibility does not hinge on the default identifier
    * computed from the class shape.
    */
   private static final long serialVersionUID = -508528313311722501L;
   
   private String m_mandant;
   private String m_username;
   private String m_password;
   
   public BaTyp_SecurityInfo()
   {
      m_mandant = null;
      m_username = null;
      m_password = null;      
   }

   public String getMandant()
   {
      return m_mandant;
   }

   public void setMandant(String mandant)
   {
      m_mandant = mandant;
   }

   public String getPassword()
   {
      return m_password;
   }

   public void setPassword(String password)
   {
      m_password = password;
   }

   public String getUsername()
   {
      return m_username;
   }

   public void setUsername(String username)
   {
      m_username = username;
   }
}
