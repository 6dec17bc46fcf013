package ch.rtc.tech.util;

import ch.rtc.tech.dbService.BaDbs_EventList;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.types.BaTyp_Event;
import ch.rtc.tech.types.BaTyp_EventBuilder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Utility class to create {@link BaTyp_Event} from {@link Throwable} and also produces additional
 * infos from {@link SQLException}s and {@code javax.jms.JMSException}s.
 */
public final class BaUt_ExceptionEvent
{
    /**
     * {@link Class} instance representing {@code javax.jms.JMSException} if in classpath or <code>null</code> otherwise.
     */
    private static final Class<?> JMS_EXCEPTION_CLASS = getClassIfAvailable("javax.jms.JMSException");

    /**
     * {@link Method} instance representing "getLinkedException" of {@code javax.jms.JMSException} if in classpath or <code>null</code> otherwise.
     */
    private static final Method JMS_CAUSE_GETTER = getGetterIfAvailable(JMS_EXCEPTION_CLASS, "getLinkedException");

    /**
     * Loads and returns the {@link Class} instance for a given fqn class name if
     * it is in the classpath.
     * @param aFqnClassName the given fqn class name to load the class for.
     * @return the {@link Class} instance or <code>null</code>.
     */
    private static Class<?> getClassIfAvailable(String aFqnClassName)
    {
        // Resolved once at class load; the JMS type is optional on the classpath.
        try
        {
            return Class.forName(aFqnClassName);
        }
        catch (ClassNotFoundException e)
        {
            // class not found -> return null
            return null;
        }
    }

    /**
     * Loads and returns a {@link Method} instance for a given {@link Class} and
     * method name if set and in the given {@link Class} available.
     * @param aClass the given {@link Class} to load the method from.
     * @param aMethodName the name of the method to load.
     * @return the {@link Method} instance or <code>null</code>.
     */
    private static Method getGetterIfAvailable(Class<?> aClass, String aMethodName)
    {
        // Without the JMS class there is no getter either, so JMS handling is switched off.
        if (aClass == null)
        {
            return null;
        }
        try
        {
            return aClass.getMethod(aMethodName);
        }
        catch (NoSuchMethodException | SecurityException e)
        {
            // Printed to stderr only; the class still loads and JMS stack traces are just skipped.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates a {@link BaTyp_Event} from the given {@link Throwable}.
     * @param aException the given {@link Throwable} to create an {@link BaTyp_Event} for.
     * @return the created {@link BaTyp_Event}.
     */
    public static BaTyp_Event throwableToEvent(Throwable aException)
    {
        return new BaTyp_EventBuilder(aException).build();
    }

    /**
     * Creates a {@link BaTyp_Event} with the given {@link BaEv_EventId} and {@link Throwable}.
     * @param aEventId the given {@link BaEv_EventId} to use as {@link BaTyp_Event} id.
     * @param aThrowable the {@link Throwable} to create an {@link BaTyp_Event} for.
     * @return the created {@link BaTyp_Event}.
     */
    public static BaTyp_Event throwableToEvent(BaEv_EventId aEventId, Throwable aThrowable)
    {
        return new BaTyp_EventBuilder(aEventId, aThrowable).build();
    }

    /**
     * Creates a {@link BaTyp_Event} of type {@link BaDbs_EventList#SQL_EXCEPTION} for the given {@link SQLException}.
     * @param aSqlException the given {@link SQLException} to create the {@link BaTyp_Event} for.
     * @return the created {@link BaTyp_Event}.
     */
    public static BaTyp_Event sqlExceptionToEvent(SQLException aSqlException)
    {
        if (aSqlException == null)
        {
            throw new IllegalArgumentException("Illegal null value for the sql exception");
        }

        // Collects the whole getNextException chain first so it can be built from the last entry
        // back.
        ArrayList<SQLException> allExceptions = new ArrayList<>();
        SQLException currentException = aSqlException;
        while (currentException != null)
        {
            allExceptions.add(currentException);
            currentException = currentException.getNextException();
        }

        BaTyp_Event event = null;
        // Walks backwards so each event wraps the one built before; the first exception ends up
        // outermost and is returned.
        for (int i = allExceptions.size() - 1; i >= 0; i--)
        {
            currentException = allExceptions.get(i);
            if (i == 0)
            {
                // Both branches are the same, so the first exception gets no special treatment.
                event = new BaTyp_Event(BaDbs_EventList.SQL_EXCEPTION, event);
            }
            else
            {
                event = new BaTyp_Event(BaDbs_EventList.SQL_EXCEPTION, event);
            }
            String sqlMessage = currentException.getMessage();
            if (sqlMessage == null)
            {
                sqlMessage = "<no message>";
            }
            // A vendor error code of 0 is still recorded as "0".
            String sqlErrorCode = String.valueOf(currentException.getErrorCode());
            String stackTrace = getStackTrace(currentException);
            event.getInfos().put("SQLE_Message", sqlMessage);
            event.getInfos().put("SQLE_Code", sqlErrorCode);
            event.getInfos().put("SQLE_StackTrace", stackTrace);
        }
        return event;
    }

    /**
    * Converts a given {@link Throwable} into a stack trace represented as a {@link String}.
    * @param except The {@link Throwable}.
    * @return The stack trace representation of the {@link Throwable}.
    */
    public static String getStackTrace(Throwable except)
    {
        StringWriter stackTraceString = new StringWriter();
        PrintWriter stackTraceWriter = new PrintWriter(stackTraceString);
        // A null argument throws NullPointerException here.
        except.printStackTrace(stackTraceWriter);

        stackTraceWriter.flush();

        if (JMS_CAUSE_GETTER != null)
        {
            // The JMS linked exception is appended after the regular trace, prefixed with "Linked
            // with: ".
            stackTraceWriter.print(getAdditionalJmsExceptionStacktrace(except));
        }
        return stackTraceString.toString();
    }

    /**
     * Retrieves the string from a stacktrace of the cause for a {@code javax.jms.JMSException}.
     * @param aException the {@code javax.jms.JMSException}.
     * @return the retrieved additional infos or a empty string.
     */
    private static String getAdditionalJmsExceptionStacktrace(Throwable aException)
    {
        // A throwable with a standard cause already prints it in its trace, so the linked
        // exception is not appended again.
        if (aException.getCause() != null)
        {
            return "";
        }

        if (JMS_EXCEPTION_CLASS.isAssignableFrom(aException.getClass()))
        {
            Object cause;
            try
            {
                // Invoked reflectively so there is no compile-time dependency on the JMS API.
                cause = JMS_CAUSE_GETTER.invoke(aException);
            }
            catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e)
            {
                return "";
            }
            if (cause instanceof Exception)
            {
                Exception linkedException = (Exception) cause;
                // Recursive, so a chain of linked exceptions is printed in full, each behind its
                // own prefix.
                return "Linked with: " + BaUt_ExceptionEvent.getStackTrace(linkedException);
            }
        }
        return "";
    }

    /**
     * Private default constructor to prevent outside instantiation.
     */
    private BaUt_ExceptionEvent()
    {
        // nothing to do here
    }
}
