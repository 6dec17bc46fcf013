package ch.rtc.tech.security;

import ch.rtc.tech.util.BaUt_HashCodeHelper;

import java.io.Serializable;
import java.util.Date;

/**
 * BaSec_Password enhaelt die Credentials-Daten des Security-Systems.
 * <p>
 * Ein Passwort kann je nach Konstruktor unbegrenzte oder begrenzte Gueltigkeit besitzen. Begrenzte Gueltigkeit basiert auf
 * Datumsverlauf, das heisst das Passwort laeuft zu einem bestimmten Zeitpunkt ab.
 */
public class BaSec_Password implements Serializable {

  // ---------------------------------------------------
  // ---- ******* C O N S T A N T S ******* ----
  // ---------------------------------------------------

  private static final long serialVersionUID = -6266904620059599610L; // nicht aendern!!!

  // ---------------------------------------------------
  // ---- ******* M E M B E R S ******* ----
  // ---------------------------------------------------

  private final byte[] m_contents;
  /**
   * null means unlimited validity. Only the one-argument constructor leaves it null.
   */
  private final Date m_expiryDate;

  // ---------------------------------------------------
  // ---- ******* C O N S T R U C T O R & F I N A L I Z E ******* ----
  // ---------------------------------------------------

  private byte[] clone(final byte[] aByteArray) {
    // Copy used on the way in and out, so no caller holds a reference to m_contents. This private
    // overload takes an argument and does not override Object.clone.
    final byte[] result = new byte[aByteArray.length];
    System.arraycopy(aByteArray, 0, result, 0, aByteArray.length);
    return result;
  }

  /**
   * Erzeugt ein BaSec_Password-Objekt mit unbegrenzter Gueltigkeit.
   * 
   * @param contents Inhalt / Passwort. Darf nicht <code>null</code> sein.
   */
  public BaSec_Password(final byte[] contents) {
    if (contents == null) {
      throw new NullPointerException("Illegal null value for contents.");
    }
    m_contents = clone(contents);
    // This is an unlimited password, and getExpiryDate returns null for it.
    m_expiryDate = null;
  }

  /**
   * Erzeugt ein BaSec_Password-Objekt mit begrenzter Gueltigkeit.
   * 
   * @param contents Inhalt / Passwort. Darf nicht <code>null</code> sein.
   * @param expiryDate Datum, bis wann das Passwort gueltig ist. Darf nicht <code>null</code> sein. <b>Achtung:</b> das Datum
   *          wird danach trotzdem nicht <code>null</code>, d.h. auch wenn das Passwort bereits abgelaufen ist, liefert
   *          <code>getExpiryDate()</code> das korrekte Datum.
   */
  public BaSec_Password(final byte[] contents, final Date expiryDate) {
    if (contents == null) {
      throw new NullPointerException("Illegal null value for contents.");
    }
    if (expiryDate == null) {
      throw new NullPointerException("Illegal null value for expiryDate.");
    }
    m_contents = clone(contents);
    // Copied because Date is mutable. A later setTime on the caller's object does not move the
    // stored expiry.
    m_expiryDate = new Date(expiryDate.getTime());
  }

  // ---------------------------------------------------
  // ---- ******* P U B L I C ******* ----
  // ---------------------------------------------------

  /**
   * Liefert die String-Darstellung dieses Objekts, ohne den Inhalt des Passworts.
   */
  @Override
  public String toString() {
    return getClass().getName() + ":[ expiry date: '" + m_expiryDate + "']";
  }

  /**
   * Liefert den Inhalt des Passwords.
   * 
   * @return Inhalt des Passworts. Wird nie <code>null</code> sein.
   */
  public byte[] getContents() {
    return clone(m_contents);
  }

  /**
   * Gibt zurueck, ob es sich bei diesem Objekt und dem als Parameter uebergebenen Object um gleiche BaSec_Password-Objekte
   * (mit demselben Inhalt) handelt.
   * <p>
   * Die Ablaufdaten der BaSec_Password-Objekte werden nicht verglichen!!
   */
  @Override
  public boolean equals(final Object obj) {
    // instanceof lets a subclass with the same contents compare equal.
    if ((obj == null) || !(obj instanceof BaSec_Password)) {
      return false;
    }

    final BaSec_Password other = (BaSec_Password) obj;

    final byte[] otherContents = other.m_contents;
    if (otherContents.length != m_contents.length) {
      return false;
    }
    // Two empty contents arrays are equal, since the loop never runs.
    for (int i = 0; i < m_contents.length; i++) {
      if (otherContents[i] != m_contents[i]) {
        return false;
      }
    }
    return true;

  }

  /**
   * Gibt den Hashcode fuer dieses BaSec_Password zurueck.
   * <p>
   * Die Ablaufdaten der BaSec_Password-Objekte werden <b>nicht</b> beruecksichtigt!!
   */
  @Override
  public int hashCode() {
    int result = BaUt_HashCodeHelper.SEED;
    // Must depend on contents only, matching equals, so equal passwords get the same hash code.
    result = BaUt_HashCodeHelper.hash(result, m_contents);
    return result;
  }

  /**
   * Liefert das Gueltigkeit dieses Passworts in Datumsform oder <code>null</code>, falls die Gueltigkeit nicht datumsbasiert
   * ist.
   * 
   * @return Ablaufdatum des Passworts oder <code>null</code>, falls das Passwort unbegrenzt gueltig ist.
   */
  public Date getExpiryDate() {
    if (m_expiryDate == null) {
      return null;
    }
    // A fresh copy, so callers cannot change the stored expiry.
    return new Date(m_expiryDate.getTime());
  }

  // ---------------------------------------------------
  // ---- ******* P R O T E C T E D ******* ----
  // ---------------------------------------------------

  // ---------------------------------------------------
  // ---- ******* P R I V A T E ******* ----
  // ---------------------------------------------------

}
