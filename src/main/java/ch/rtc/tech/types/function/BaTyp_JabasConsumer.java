package ch.rtc.tech.types.function;

import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.errorHandling.BaEh_RuntimeException;

import java.util.function.Consumer;

/**
 * A JABAS implementation of the {@link java.util.function.Consumer} interface,
 * allows to throw {@link BaEh_Exception}s.
 *
 * @param <T> the type of the element to operate upon.
 * @param <E> the type of JABAS exception that could be thrown.
 *
 * @see BaEh_Exception
 */
@FunctionalInterface
public interface BaTyp_JabasConsumer<T, E extends BaEh_Exception>
{
    /**
     * Operates on a given value.
     * @param aValue the element which should be used within the method.
     * @throws E a JABAS type of exception.
     */
    public void accept(T aValue) throws E;

    /**
     * Converts a {@link BaTyp_JabasConsumer} to a usual {@link Consumer}.
     *
     * <b>Caution</b>: Any possibly thrown {@link BaEh_Exception} within {@link BaTyp_JabasConsumer#accept(Object)} will
     * be wrapped into a {@link BaEh_RuntimeException} and thrown from {@link Consumer#accept(Object)}.
     * The event of the {@link BaEh_Exception} is handed over to the {@link BaEh_RuntimeException}.
     *
     * @param aJabasConsumer the {@link BaTyp_JabasConsumer} which should be converted into a usual {@link Consumer}.
     * @return the converted {@link Consumer}.
     * @throws BaEh_RuntimeException if any {@link BaEh_Exception} is thrown in {@link BaTyp_JabasConsumer#accept(Object)}.
     *
     * @see BaEh_RuntimeException
     */
    public static <T, E extends BaEh_Exception> Consumer<T> asConsumer(BaTyp_JabasConsumer<T, E> aJabasConsumer)
    {
        // The returned lambda defers the call, so a wrapped exception surfaces only when the
        // Consumer is invoked, not when it is converted.
        return t -> {
            try
            {
                aJabasConsumer.accept(t);
            }
            catch (BaEh_Exception e)
            {
                // Only the event is carried over; the original exception is not passed on as
                // cause, so its stack trace is not chained.
                throw new BaEh_RuntimeException(e.getEvent());
            }
        };
    }
}
