/*
 * Checks that the current context permits a requested cross-company processing level, and throws
 * BaEh_CrossCompanyProcessingException when it does not. NON requires the context's target Einzel
 * mandant to equal the principal's mandant. SINGLE requires only that a target Einzel mandant can
 * be obtained, and MULTI passes unchecked. getTargetEinzelMandant turns both lookup failures into
 * the exception, using the event id of the level being checked.
 */
package ch.rtc.tech.types;

import ch.rtc.BaGen_EventList;
import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.errorHandling.BaEh_CrossCompanyProcessingException;
import ch.rtc.tech.event.BaEv_EventId;

import java.util.NoSuchElementException;

public final class BaTyp_CcpHelper {

    private BaTyp_CcpHelper() {
        // hide constructor
    }

    public static final void checkCcpLevel(BaTyp_CcpLevel aCcpLevel)
        throws BaEh_CrossCompanyProcessingException {

        if (aCcpLevel == null) {
            throw new IllegalArgumentException("Illegal null argument for the ccp level");
        }

        switch (aCcpLevel) {
        case NON:
            // Fails here first with the NON violation event if no target Einzel mandant is
            // available; the principal comparison runs only after that.
            BaTyp_Mandant targetMandant = getTargetEinzelMandant(
                BaGen_EventList.NON_CROSS_COMPANY_PROCESSING_VIOLATION);

            BaTyp_Mandant principalMandant = BaEnv_Container
                .theContainer()
                .currentContext()
                .getPrincipal()
                .getPrincipalMandant();

            // A context whose target differs from the principal's own mandant fails with the NON
            // violation event.
            if (!targetMandant.equals(principalMandant)) {
                throw new BaEh_CrossCompanyProcessingException(
                    new BaTyp_Event(
                        BaGen_EventList.NON_CROSS_COMPANY_PROCESSING_VIOLATION));
            }
            break;

        case SINGLE:
            // The result is discarded; the call is made only for the exception it throws when no
            // target Einzel mandant is obtainable.
            getTargetEinzelMandant(
                BaGen_EventList.SINGLE_CROSS_COMPANY_PROCESSING_VIOLATION);
            break;

        case MULTI:
            // no check necessary
            break;

        // Reachable only if the enum gains a constant that has no case here.
        default:
            throw new IllegalArgumentException(
                new StringBuilder("Unsupported ccp level ")
                    .append(aCcpLevel)
                    .toString());
        }
    }

    private static final BaTyp_Mandant getTargetEinzelMandant(BaEv_EventId aEventId)
        throws BaEh_CrossCompanyProcessingException {

        try {
            return BaEnv_Container
                .theContainer()
                .currentContext()
                .getTargetEinzelMandant();
        } catch (BaTyp_IllegalMandantTypeException e) {
            // The original exception's event is nested inside a new event that carries the
            // level-specific id.
            throw new BaEh_CrossCompanyProcessingException(
                new BaTyp_Event(
                    aEventId,
                    e.getEvent()));
        } catch (NoSuchElementException e) {
            // The NoSuchElementException itself is attached to the built event under the same
            // level-specific id.
            throw new BaEh_CrossCompanyProcessingException(
                new BaTyp_EventBuilder(
                    aEventId, e)
                    .build());
        }
    }
}
