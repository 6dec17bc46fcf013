package ch.rtc.tech.security;

import ch.rtc.tech.environment.BaEnv_Container;

import java.util.Locale;

/**
 * The single checks of a clear password that {@link BaSec_PasswordGenerator#checkPasswordTriviality(String)}
 * combines.
 */
public class BaSec_PasswordGeneratorChecker {

  public static final int MIN_LENGTH = 8;
  public static final int MAX_LENGTH = 30;
  /** The number of equal or consecutive characters that count as a multiply or a sequence. */
  private static final int RUN_LENGTH = 3;
  /** The number of character classes that a complex password uses. */
  private static final int MIN_CLASSES = 3;

  public boolean checkMinLength(final String aPassword) {
    return aPassword.length() >= MIN_LENGTH;
  }

  public boolean checkMaxLength(final String aPassword) {
    return aPassword.length() <= MAX_LENGTH;
  }

  /**
   * @return true when every character is a printable ISO-8859-1 character (no space, no control character)
   */
  public boolean checkCharacters(final String aPassword) {
    for (final char c : aPassword.toCharArray()) {
      // Allows 0x21 to 0xff except the controls 0x7f to 0x9f and the no-break space 0xa0; space,
      // lower codes and anything above Latin-1 fail.
      if (c > 0xff || c <= ' ' || Character.isISOControl(c) || c == 0xa0) {
        return false;
      }
    }
    return true;
  }

  /**
   * @return true when the password uses at least three of: upper-case letters, lower-case letters, digits, others
   */
  public boolean isComplex(final String aPassword) {
    boolean upper = false;
    boolean lower = false;
    boolean digit = false;
    boolean other = false;
    for (final char c : aPassword.toCharArray()) {
      // Each character counts for one class only; the Character tests also count non-ASCII letters
      // and digits.
      if (Character.isUpperCase(c)) {
        upper = true;
      }
      else if (Character.isLowerCase(c)) {
        lower = true;
      }
      else if (Character.isDigit(c)) {
        digit = true;
      }
      else {
        other = true;
      }
    }
    // Example: "Abcdefg1" uses upper, lower and digit, which makes 3 classes and is complex.
    int classes = 0;
    for (final boolean used : new boolean[] { upper, lower, digit, other }) {
      classes += used ? 1 : 0;
    }
    return classes >= MIN_CLASSES;
  }

  /**
   * @return true when the same character stands three times in a row
   */
  public boolean hasMultiplies(final String aPassword) {
    return hasRun(aPassword, 0);
  }

  /**
   * @return true when three consecutive ascending or descending characters stand in a row (abc, 321)
   */
  public boolean hasSequences(final String aPassword) {
    return hasRun(aPassword, 1) || hasRun(aPassword, -1);
  }

  /**
   * @return true when the password contains the login name of the current context's principal, or the
   *         reverse, ignoring case; false while the container is not initialized
   */
  public boolean isSimilarToName(final String aPassword) {
    final BaEnv_Container container = BaEnv_Container.theContainer();
    // Outside an initialized container there is no principal to compare with.
    if (!container.isInitialized()) {
      return false;
    }
    final String name = container.currentContext().getPrincipal().getLoginName();
    if (name == null || name.isEmpty()) {
      return false;
    }
    final String password = aPassword.toLowerCase(Locale.ROOT);
    final String loginName = name.toLowerCase(Locale.ROOT);
    // Containment is tested both ways, so a password that is part of the login name also counts,
    // e.g. name "admin" with password "Admin1".
    return password.contains(loginName) || loginName.contains(password);
  }

  private static boolean hasRun(final String aPassword, final int aStep) {
    int run = 1;
    for (int i = 1; i < aPassword.length(); i++) {
      // The step is the char difference: 0 for equal, 1 ascending, -1 descending. Any other
      // difference resets the run, e.g. "xabcx" reaches 3 at 'c'. Strings shorter than 3 are never
      // a run.
      run = (aPassword.charAt(i) - aPassword.charAt(i - 1) == aStep) ? run + 1 : 1;
      if (run >= RUN_LENGTH) {
        return true;
      }
    }
    return false;
  }
}
