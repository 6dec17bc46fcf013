package ch.rtc.tech.types.mandant;

import ch.rtc.BaGen_EventList;
import ch.rtc.tech.itManagement.notification.BaNot_NotificationUtil;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;
import ch.rtc.tech.types.BaTyp_MandantInfos;

/**
 * Specific implementation of {@link BaTyp_MandantAccessHandler},
 * that informs about accesses to deprecated mandants.
 */
public class BaTyp_MandantAccessHandlerNotifyDeprecated implements BaTyp_MandantAccessHandler
{
    @Override
    public void handle(BaTyp_MandantInfos aMandantInfo)
    {
        // The registry hands null for an unknown mandant, which is accepted like in the other handlers.
        if (aMandantInfo != null && aMandantInfo.isDeprecated())
        {
            // Fires on every access of a deprecated mandant; the subclass limits this to once per
            // short name.
            notifyDeprecatedMandant(aMandantInfo);
        }
    }

    /**
     * Notifies about the given deprecated mandant.
     * @param aMandantInfo the infos of the deprecated mandant.
     */
    protected void notifyDeprecatedMandant(BaTyp_MandantInfos aMandantInfo)
    {
        // The current stack trace is attached so the notification shows who accessed the
        // deprecated mandant.
        BaTyp_Event event = new BaTyp_EventBuilder(BaGen_EventList.GENERAL_WARNING)
                .addCurrentStackTrace("invoker of deprecated mandant")
                .addInfo("deprecatedMandant", aMandantInfo.getShortName()).build();

        BaNot_NotificationUtil.notify(event);
    }
}
