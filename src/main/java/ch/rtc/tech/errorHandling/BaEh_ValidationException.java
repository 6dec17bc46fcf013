package ch.rtc.tech.errorHandling;

import ch.rtc.tech.event.BaEv_ValidationEvent;

/**
 * This exception will be thrown if validation has failed.
 * 
 */
public class BaEh_ValidationException extends BaEh_BusinessException {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -1153677576656424819L;

	/**
	 * Creates a new {@link BaEh_ValidationException} with the given
	 * {@link BaEv_ValidationEvent}.
	 * 
	 * @param event
	 *            the {@link BaEv_ValidationEvent} describing this exception
	 */
	public BaEh_ValidationException(final BaEv_ValidationEvent event) {
		// The event is stored as given; getValidationEvent depends on this to cast it back.
		super(event);
	}

	/**
	 * Creates a new {@link BaEh_ValidationException} with the given previous
	 * exception and {@link BaEv_ValidationEvent}.
	 * 
	 * @param previousEx
	 *            the previous exception that is the cause for this exception
	 * @param event
	 *            the {@link BaEv_ValidationEvent} describing this exception
	 */
	public BaEh_ValidationException(final BaEv_ValidationEvent event, final BaEh_Exception previousEx) {
		// The event of previousEx becomes the predecessor of this validation event.
		super(event, previousEx);
	}

	/**
	 * Returns the {@link BaEv_ValidationEvent} of this exception.
	 * 
	 * @return the {@link BaEv_ValidationEvent} of this exception
	 */
	public BaEv_ValidationEvent getValidationEvent() {
		// The cast is safe only while m_event is the validation event passed in; a null argument
		// is replaced by a general event, which makes this cast throw.
		return ((BaEv_ValidationEvent) getEvent());
	}

}
