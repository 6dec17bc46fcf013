package ch.rtc.tech.types.mandant;

import ch.rtc.tech.types.BaTyp_MandantInfos;

/**
 * Default implementation of the {@link BaTyp_MandantAccessHandler}, will do nothing on access.
 */
public class BaTyp_MandantAccessHandlerDefault implements BaTyp_MandantAccessHandler
{
    /**
     * Ignores the argument entirely, so a null mandant info is accepted here.
     */
    @Override
    public void handle(BaTyp_MandantInfos aMandantInfo)
    {
        // do nothing
    }
}
