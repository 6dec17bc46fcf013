package ch.rtc.tech.security;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * Enthaelt die Credentials fuer das Security-System.
 * 
 */
public class BaSec_Credential implements Serializable {

  // ---------------------------------------------------
  // ---- ******* C O N S T A N T S ******* ----
  // ---------------------------------------------------

  private static final long serialVersionUID = 5569604621074902157L; // nicht aendern !!!

  // ---------------------------------------------------
  // ---- ******* M E M B E R S ******* ----
  // ---------------------------------------------------

  private byte[] m_contents;
  /**
   * Set once at construction. toString shows it next to the masked value.
   */
  private final Date m_creationTimeStamp;

  // ---------------------------------------------------
  // ---- ******* C O N S T R U C T O R & F I N A L I Z E ******* ----
  // ---------------------------------------------------

  public BaSec_Credential(final byte[] contents) {
    if (contents == null) {
      throw new IllegalArgumentException("Illegal null value for the content");
    }
    // The array is copied, so later changes to the caller's array do not alter the stored
    // contents.
    m_contents = new byte[contents.length];
    System.arraycopy(contents, 0, m_contents, 0, contents.length);

    // Zeitstempel erzeugen
    m_creationTimeStamp = new Date();
  }

  // ---------------------------------------------------
  // ---- ******* P U B L I C ******* ----
  // ---------------------------------------------------

  public byte[] getContents() {
    return m_contents;
  }

  /**
   * After this call getContents returns null. getContentsAsString must no longer be called, since
   * it reads m_contents.length.
   */
  public void resetContents() {
    m_contents = null;
  }

  @Override
  public String toString() {
    final StringBuilder result = new StringBuilder();
    result.append(getClass().getName()).append(":[ creation time: '").append(m_creationTimeStamp).append("' value: '");
    // The value itself is never printed. "***" or "null" only shows whether contents are still
    // held after resetContents.
    if (getContents() != null) {
      result.append("***");
    }
    else {
      result.append("null");
    }
    result.append("']");
    return result.toString();
  }

  public String getContentsAsString() {
    try {
      // ISO-8859-1 maps each byte to exactly one char, so the string has the same length as the
      // array. Every Java platform must support this charset, so the catch cannot trigger.
      return new String(m_contents, 0, m_contents.length, "ISO-8859-1");
    }
    catch (final UnsupportedEncodingException e) {
      throw new AssertionError("ISO-8859-1 wird nicht unterstuetzt: " + e.toString());
    }
  }

  // ---------------------------------------------------
  // ---- ******* P R O T E C T E D ******* ----
  // ---------------------------------------------------

  // ---------------------------------------------------
  // ---- ******* P R I V A T E ******* ----
  // ---------------------------------------------------

}
