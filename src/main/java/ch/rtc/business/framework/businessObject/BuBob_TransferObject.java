package ch.rtc.business.framework.businessObject;

import java.io.Serializable;

/**
 * A bean transfer object (a Pattern-Value-Object).
 * <p>
 * This is an object in the support layer. It may be embedded into business
 * objects.
 * <p>
 * This interface only exists as a tagging interface for implementations of
 * bean patterns.
 */
public interface BuBob_TransferObject extends Serializable
{
    // tagging interface only
}
