package ch.rtc.tech.types.function;

import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.errorHandling.BaEh_RuntimeException;

import java.util.function.Function;

/**
 * A JABAS implementation of the {@link Function} interface,
 * allows to declare throws of {@link BaEh_Exception}s.
 *
 * @param <T> the type of the first argument of the function.
 * @param <R> the return type of the function.
 * @param <E> the type of JABAS exception that could be thrown.
 *
 * @see BaEh_Exception
 */
@FunctionalInterface
public interface BaTyp_JabasFunction<T, R, E extends BaEh_Exception>
{
    /**
     * Applies this function to the given argument.
     * @param aValue the function argument.
     * @return the function result.
     * @throws E a JABAS type of exception.
     */
    public R apply(T aValue) throws E;

    /**
     * Converts a {@link BaTyp_JabasFunction} to a simple {@link Function}.
     *
     * <b>Caution</b>: Any possibly thrown {@link BaEh_Exception} within {@link BaTyp_JabasFunction#apply(Object)} will
     * be wrapped into a {@link BaEh_RuntimeException} and thrown from {@link Function#apply(Object)}.
     * The event of the {@link BaEh_Exception} is handed over to the {@link BaEh_RuntimeException}.
     *
     * @param aJabasFunction the {@link BaTyp_JabasFunction} which should be converted into a simple {@link Function}.
     * @return the converted {@link Function}.
     * @throws BaEh_RuntimeException if any {@link BaEh_Exception} is thrown in {@link BaTyp_JabasFunction#apply(Object)}.
     *
     * @see BaEh_RuntimeException
     */
    public static <T, R, E extends BaEh_Exception> Function<T, R> asFunction(BaTyp_JabasFunction<T, R, E> aJabasFunction)
    {
        // Each call of the returned Function runs the JABAS function; nothing is cached, and a
        // failure surfaces at call time.
        return t -> {
            try
            {
                return aJabasFunction.apply(t);
            }
            catch (BaEh_Exception e)
            {
                // The event is passed to the runtime exception, but the caught exception itself is
                // not attached as cause.
                throw new BaEh_RuntimeException(e.getEvent());
            }
        };
    }
}
