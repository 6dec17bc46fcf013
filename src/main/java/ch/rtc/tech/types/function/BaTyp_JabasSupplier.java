package ch.rtc.tech.types.function;

import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.errorHandling.BaEh_RuntimeException;

import java.util.function.Supplier;

/**
 * A JABAS implementation of the {@link Supplier} interface,
 * allows to declare throws of {@link BaEh_Exception}s.
 *
 * @param <T> the type of results supplied by this supplier.
 * @param <E> the type of JABAS exception that could be thrown.
 *
 * @see BaEh_Exception
 */
@FunctionalInterface
public interface BaTyp_JabasSupplier<T, E extends BaEh_Exception>
{
    /**
     * Gets a result.
     * @return a result.
     * @throws E a JABAS type of exception.
     */
    public T get() throws E;

    /**
     * Converts a {@link BaTyp_JabasSupplier} to a simple {@link Supplier}.
     *
     * <b>Caution</b>: Any possibly thrown {@link BaEh_Exception} within {@link BaTyp_JabasSupplier#get()} will
     * be wrapped into a {@link BaEh_RuntimeException} and thrown from {@link Supplier#get()}.
     * The event of the {@link BaEh_Exception} is handed over to the {@link BaEh_RuntimeException}.
     *
     * @param aJabasSupplier the {@link BaTyp_JabasSupplier} which should be converted into a simple {@link Supplier}.
     * @return the converted {@link Supplier}.
     * @throws BaEh_RuntimeException if any {@link BaEh_Exception} is thrown in {@link BaTyp_JabasSupplier#get()}.
     *
     * @see BaEh_RuntimeException
     */
    public static <T, E extends BaEh_Exception> Supplier<T> asSupplier(BaTyp_JabasSupplier<T, E> aJabasSupplier)
    {
        // Lets a throwing supplier be used where a plain Supplier is required; get() is invoked
        // again on every call.
        return () -> {
            try
            {
                return aJabasSupplier.get();
            }
            catch (BaEh_Exception e)
            {
                // Only the event survives the wrapping; the original exception's stack trace is
                // not chained.
                throw new BaEh_RuntimeException(e.getEvent());
            }
        };
    }
}
