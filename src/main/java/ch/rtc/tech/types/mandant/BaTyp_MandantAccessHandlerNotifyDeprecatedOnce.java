/*
 * Reports a deprecated mandant through the inherited notification only while its short name is not
 * yet in a set that this instance keeps across calls, and records each reported name there.
 */
package ch.rtc.tech.types.mandant;

import ch.rtc.tech.types.BaTyp_MandantInfos;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * Specific implementation of {@link BaTyp_MandantAccessHandler},
 * that informs once per mandant about accesses to deprecated mandants.
 */
public class BaTyp_MandantAccessHandlerNotifyDeprecatedOnce extends BaTyp_MandantAccessHandlerNotifyDeprecated
{
    /**
     * Keyed by short name, so two mandant infos with the same short name count as one mandant.
     */
    private final Set<String> m_alreadyNotified = Collections.synchronizedSet(new TreeSet<>());

    @Override
    public void handle(BaTyp_MandantInfos aMandantInfo)
    {
        if (aMandantInfo != null
                && aMandantInfo.isDeprecated()
                && !m_alreadyNotified.contains(aMandantInfo.getShortName()))
        {
            // The name is recorded before notifying, so a mandant whose notification throws is
            // still marked and is not reported again.
            m_alreadyNotified.add(aMandantInfo.getShortName());
            notifyDeprecatedMandant(aMandantInfo);
        }
    }
}
