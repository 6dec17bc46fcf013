package ch.rtc.tech.util.validation;

import ch.rtc.business.framework.businessValue.BuVal_BusinessValue;

/**
 * Static accessor methods for input validations.
 */
public final class BaVal_Validate {

  /**
   * The default constructor.
   */
  private BaVal_Validate() {
    // no instances allowed
  }

  /**
   * Defines that the given value is not <code>null</code>.
   *
   * @param aValue
   *            The value to be tested.
   * @param aParameterName
   *            The name of the parameter.
   * @throws IllegalArgumentException
   *             If the value is not defined.
   */
  public static void notNull(final Object aValue, final String aParameterName)
      throws IllegalArgumentException {
    // The parameter name goes into the message so the caller can see which argument failed.
    if (aValue == null) {
      throw new IllegalArgumentException("Illegal null value for "
          + aParameterName);
    }
  }

  /**
   * Defines that the given value is not null and not empty.
   *
   * @param aValue
   *            The value to be tested.
   * @param aParameterName
   *            The name of the parameter.
   * @throws IllegalArgumentException
   *             If the value is not defined.
   */
  public static void notEmpty(final CharSequence aValue, final String aParameterName)
      throws IllegalArgumentException {
    // The null check comes first, because length() on a null value would throw a
    // NullPointerException instead of the documented IllegalArgumentException.
    notNull(aValue, aParameterName);

    // Only length zero is rejected; a string of blanks passes.
    if (aValue.length() == 0) {
      throw new IllegalArgumentException("Illegal empty string for "
          + aParameterName);
    }
  }

  /**
   * Defines that the given value is not null and not empty.
   *
   * @param aValue
   *            The array to be tested.
   * @param aParameterName
   *            The name of the parameter.
   * @throws IllegalArgumentException
   *             If the array is not defined.
   */
  public static void notEmptyArray(final Object[] aValue, final String aParameterName)
      throws IllegalArgumentException {
    // Null is rejected before length is read; an array holding only null elements still passes.
    notNull(aValue, aParameterName);

    if (aValue.length == 0) {
      throw new IllegalArgumentException("Illegal empty array for "
          + aParameterName);
    }
  }

  /**
   * Defines that the given value is not null and defined.
   *
   * @param aValue
   *            The value to be tested.
   * @param aParameterName
   *            The name of the parameter.
   * @throws IllegalArgumentException
   *             If the value is null or not defined.
   */
  public static void isDefined(final BuVal_BusinessValue aValue, final String aParameterName) {
    // Null is checked first so isDefined is never called on a null value, which would throw a
    // NullPointerException instead.
    notNull(aValue, aParameterName);

    if (!aValue.isDefined()) {
      throw new IllegalArgumentException(
          "Illegal undefined business value for " + aParameterName);
    }
  }
}
