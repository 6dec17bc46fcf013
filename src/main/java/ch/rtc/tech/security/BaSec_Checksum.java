package ch.rtc.tech.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Berechnet einen Verschluesselungs-Checksum.
 * 
 */
public class BaSec_Checksum {

  // ---------------------------------------------------
  // ---- ******* C O N S T A N T S ******* ----
  // ---------------------------------------------------

  public static final String ALGORITHM = "SHA-1";

  // ---------------------------------------------------
  // ---- ******* M E M B E R S ******* ----
  // ---------------------------------------------------

  private final MessageDigest m_digest;

  // ---------------------------------------------------
  // ---- ******* C O N S T R U C T O R & F I N A L I Z E ******* ----
  // ---------------------------------------------------

  public BaSec_Checksum() {
    // Every Java platform must provide SHA-1, so a failed lookup is treated as an impossible state
    // rather than a checked error.
    try {
      m_digest = MessageDigest.getInstance(ALGORITHM);
    }
    catch (final NoSuchAlgorithmException e) {
      throw new AssertionError(e);
    }
  }

  // ---------------------------------------------------
  // ---- ******* P U B L I C ******* ----
  // ---------------------------------------------------

  public BaSec_Checksum update(final byte[] data) {
    if (data == null) {
      throw new IllegalArgumentException("Illegal null value for the data");
    }
    // Input accumulates across calls until get() is called. Returning this allows chained updates.
    m_digest.update(data);
    return this;
  }

  public byte[] get() {
    // digest() returns the 20-byte SHA-1 value and resets the digest. A second call with no update
    // in between returns the hash of empty input.
    return m_digest.digest();
  }

  // ---------------------------------------------------
  // ---- ******* P R O T E C T E D ******* ----
  // ---------------------------------------------------

  // ---------------------------------------------------
  // ---- ******* P R I V A T E ******* ----
  // ---------------------------------------------------

}
