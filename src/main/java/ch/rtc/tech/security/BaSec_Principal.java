/*
 * Holds an immutable pair of a login name and a principal mandant. Either part may be null, since
 * equals compares through Objects.equals. equals needs the exact same runtime class, so a subclass
 * instance never equals a plain principal. hashCode mixes the same two fields through the helper,
 * which keeps it consistent with equals.
 */
package ch.rtc.tech.security;

import ch.rtc.tech.types.BaTyp_Mandant;
import ch.rtc.tech.util.BaUt_HashCodeHelper;

import java.io.Serializable;
import java.util.Objects;

/**
 * The principal of a context: a login name together with its principal mandant.
 */
public class BaSec_Principal implements Serializable {

  private static final long serialVersionUID = 4211964361094385213L;

  private final String m_loginName;
  private final BaTyp_Mandant m_principalMandant;

  public BaSec_Principal(final String aLoginName, final BaTyp_Mandant aMandant) {
    m_loginName = aLoginName;
    m_principalMandant = aMandant;
  }

  public BaSec_Principal(final BaSec_Principal aPrincipal) {
    // Copies the two references, so the copy shares the mandant object with the source.
    this(aPrincipal.m_loginName, aPrincipal.m_principalMandant);
  }

  public String getLoginName() {
    return m_loginName;
  }

  public BaTyp_Mandant getPrincipalMandant() {
    return m_principalMandant;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || other.getClass() != this.getClass()) {
      return false;
    }
    final BaSec_Principal otherPrincipal = (BaSec_Principal) other;
    return Objects.equals(m_loginName, otherPrincipal.m_loginName)
        && Objects.equals(m_principalMandant, otherPrincipal.m_principalMandant);
  }

  @Override
  public int hashCode() {
    int result = BaUt_HashCodeHelper.SEED;
    result = BaUt_HashCodeHelper.hash(result, m_loginName);
    result = BaUt_HashCodeHelper.hash(result, m_principalMandant);
    return result;
  }

  @Override
  public String toString() {
    return "BaSec_Principal:[" + m_loginName + ", " + m_principalMandant + "]";
  }
}
