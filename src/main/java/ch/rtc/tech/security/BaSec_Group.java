package ch.rtc.tech.security;

import ch.rtc.tech.types.BaTyp_Mandant;
import ch.rtc.tech.util.BaUt_HashCodeHelper;
import ch.rtc.tech.util.validation.BaVal_Validate;

import java.io.Serializable;

/**
 * A group is identified by its mandant and name together. Both are fixed at construction and the
 * mandant is never null afterwards.
 */
public class BaSec_Group implements Serializable {

  // ---------------------------------------------------
  // ---- ******* C O N S T A N T S ******* ----
  // ---------------------------------------------------

  private static final long serialVersionUID = -201163621652921208L; // nicht aendern !!!

  /**
   * Diese Konstante definiert die Länge, die Gruppen-Namen höchstens haben dürfen.
   */
  public static final int MAX_NAME_LEN = 50;

  // ---------------------------------------------------
  // ---- ******* M E M B E R S ******* ----
  // ---------------------------------------------------

  private final String m_name;
  private final BaTyp_Mandant m_mandant;

  // ---------------------------------------------------
  // ---- ******* C O N S T R U C T O R & F I N A L I Z E ******* ----
  // ---------------------------------------------------

  public BaSec_Group(final BaTyp_Mandant aMandant, final String aName) {
    BaVal_Validate.notNull(aMandant, "mandant");
    BaVal_Validate.notEmpty(aName, "name");

    // Ueberpruefen, ob der Gruppenname laenger als die definierte
    // Maximallaenge ist
    if (aName.length() > MAX_NAME_LEN) {
      // Length counts Java chars: a name of exactly 50 passes, 51 throws.
      throw new IllegalArgumentException("Name '" + aName + "' long exceeds max length of " + MAX_NAME_LEN);
    }

    m_mandant = aMandant;
    m_name = aName;
  }

  // ---------------------------------------------------
  // ---- ******* P U B L I C ******* ----
  // ---------------------------------------------------

  public String getName() {
    return m_name;
  }

  public BaTyp_Mandant getMandant() {
    return m_mandant;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("BaSec_Group:[");
    // Relies on the constructor check that m_mandant is not null.
    sb.append(m_mandant.getShortName()).append(", ");
    sb.append(m_name).append("]");
    return sb.toString();
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    // Comparing getClass means a subclass instance never equals a BaSec_Group, even with the same
    // mandant and name.
    if (other == null || other.getClass() != this.getClass()) {
      return false;
    }
    final BaSec_Group otherGroup = (BaSec_Group) other;
    if (m_mandant.equals(otherGroup.m_mandant) && m_name.equals(otherGroup.m_name)) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses exactly the fields compared in equals. Keep both in step when fields are added.
    int result = BaUt_HashCodeHelper.SEED;
    result = BaUt_HashCodeHelper.hash(result, m_mandant);
    result = BaUt_HashCodeHelper.hash(result, m_name);

    return result;
  }

  // ---------------------------------------------------
  // ---- ******* P R O T E C T E D ******* ----
  // ---------------------------------------------------

  // ---------------------------------------------------
  // ---- ******* P R I V A T E ******* ----
  // ---------------------------------------------------

}
