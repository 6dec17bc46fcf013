/*
 * Hashes a clear-text password into a BaSec_Password and checks whether a password passes every
 * triviality test. encrypt turns the text into ISO-8859-1 bytes, feeds them to a SHA-1
 * BaSec_Checksum and wraps the digest. main runs encrypt on a single argument and prints the
 * result as hex and as Base64.
 */
package ch.rtc.tech.security;

import ch.rtc.tech.util.BaUt_Format;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

public class BaSec_PasswordGenerator {
  private static final String CHARSET = "ISO-8859-1";

  /**
   * One digest per generator. get() resets it after each password, so successive encrypt calls on
   * one instance do not mix inputs, but each call must finish before the next one starts.
   */
  private final BaSec_Checksum m_checksum;

  public BaSec_PasswordGenerator() {
    m_checksum = new BaSec_Checksum();
  }

  // ---------------------------------------------------
  // ---- ******* S T A T I C ******* ----
  // ---------------------------------------------------

  public static boolean checkPasswordTriviality(final String clearPassword) throws BaSec_PasswordException {
    // Null or empty input throws instead of returning false.
    if (clearPassword == null || clearPassword.equalsIgnoreCase("")) {
      throw new BaSec_PasswordException(BaSec_TranslationList.VOID_PASSWORD_ID, BaSec_TranslationList.VOID_PASSWORD_MESSAGE_ID);
    }

    // Das Passwort ist nur dann nicht trivial, wenn alle Pruefungen des Checkers bestanden werden.
    final BaSec_PasswordGeneratorChecker checker = new BaSec_PasswordGeneratorChecker();
    final boolean validLength = checker.checkMinLength(clearPassword);
    final boolean validMaxLength = checker.checkMaxLength(clearPassword);
    final boolean validCharacters = checker.checkCharacters(clearPassword);
    final boolean validComplexity = checker.isComplex(clearPassword);
    final boolean hasMultiplies = checker.hasMultiplies(clearPassword);
    final boolean hasSequences = checker.hasSequences(clearPassword);
    final boolean isSimilarToName = checker.isSimilarToName(clearPassword);

    // All seven checks run before this test. The method returns true only when the password passed
    // every one of them, meaning it is not trivial.
    if (validLength && validMaxLength && validComplexity && validCharacters && !hasMultiplies && !hasSequences && !isSimilarToName) {
      return true;
    }

    return false;
  }

  // ---------------------------------------------------
  // ---- ******* P U B L I C ******* ----
  // ---------------------------------------------------

  public BaSec_Password encrypt(final String password) {
    if (password == null) {
      throw new IllegalArgumentException("Illegal null value for the password");
    }
    try {
      // Characters outside ISO-8859-1 are encoded as '?' bytes; for example, "abc" becomes the 3
      // bytes 0x61 0x62 0x63.
      m_checksum.update(password.getBytes(CHARSET));
    }
    catch (final UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
    // The SHA-1 digest is 20 bytes, which main prints in Base64 as 28 characters, padding
    // included.
    return new BaSec_Password(m_checksum.get());
  }

  public static void main(final String[] args) {
    // Any argument count other than exactly one prints the usage text instead.
    if (args == null || args.length != 1) {
      System.out.println("Hashes the password with SHA-1");
      System.out.println("usage: " + BaSec_PasswordGenerator.class.getName() + " <pw>");
    }
    else {
      final BaSec_Password password = new BaSec_PasswordGenerator().encrypt(args[0]);
      System.out.println("Hex   : " + BaUt_Format.getHexString(password.getContents()));
      System.out.println("Base64: " + new String(Base64.getEncoder().encode(password.getContents())));
    }
  }

  // ---------------------------------------------------
  // ---- ******* P R O T E C T E D ******* ----
  // ---------------------------------------------------

  // ---------------------------------------------------
  // ---- ******* P R I V A T E ******* ----
  // ---------------------------------------------------

}
