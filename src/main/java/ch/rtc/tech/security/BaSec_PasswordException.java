/*
 * Checked exception that carries a title and a message as translation ids. A null argument falls
 * back to the trivial-password title or message, so titel() and message() never return null.
 */
package ch.rtc.tech.security;

import ch.rtc.tech.localisation.BaLoc_TranslationId;

public class BaSec_PasswordException extends Exception {

  private static final long serialVersionUID = 6222175649695159858L;

  private final BaLoc_TranslationId m_titel;
  private final BaLoc_TranslationId m_message;

  public BaSec_PasswordException(final BaLoc_TranslationId titel, final BaLoc_TranslationId message) {
    if (null != titel) {
      m_titel = titel;
    }
    else {
      // Each fallback is chosen separately, so one null argument keeps the other value.
      m_titel = BaSec_TranslationList.TRIVIAL_PASSWORD_ID;
    }

    if (null != message) {
      m_message = message;
    }
    else {
      m_message = BaSec_TranslationList.TRIVIAL_PASSWORD_MESSAGE_ID;
    }
  }

  public BaLoc_TranslationId titel() {
    return m_titel;
  }

  public BaLoc_TranslationId message() {
    return m_message;
  }
}
