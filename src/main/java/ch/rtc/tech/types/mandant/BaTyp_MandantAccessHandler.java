package ch.rtc.tech.types.mandant;

import ch.rtc.tech.types.BaTyp_MandantInfos;

/**
 * Handler of mandant access, allows reaction when a mandant is accessed.
 */
public interface BaTyp_MandantAccessHandler
{
    /**
     * Handles the access to the given mandant.
     * @param aMandantInfo the infos of the mandant to handle.
     */
    public void handle(BaTyp_MandantInfos aMandantInfo);
}
