package ch.rtc.tech.util;

import java.lang.reflect.Array;

/**
 * Makes static method which
 * are also available
 * in {@link java.lang.Object}
 * solely static.
 */
public final class BaUt_ObjectSupport
{
    private BaUt_ObjectSupport()
    {
        // instantiation not allowed
    }

    /**
     * Compares the given objects and returns {@code true} if they are equal.
     */
    public static <T, U extends T> boolean equals(T aLeft, U aRight)
    {
        // Throws NullPointerException if aLeft is null; the types are not forced to match.
        return aLeft.equals(aRight);
    }

    /**
     * Checks for equality of two objects.
     * @param aX the first object.
     * @param aY the second object.
     * @return {@code true} if the both objects are equal and {@code false} otherwise.
     */
    @Deprecated
    public static boolean objectEquals(Object aX, Object aY)
    {
        if (aX == aY)
        {
            return true;
        }
        if (aX == null || aY == null)
        {
            return false;
        }
        final Class<?> xClass = aX.getClass();
        final Class<?> yClass = aY.getClass();
        // Exact class match is required, so a subclass instance never equals its superclass
        // instance.
        if (xClass != yClass)
        {
            return false;
        }
        if (xClass.isArray())
        {
            return arrayEquals(aX, aY);
        }
        return aX.equals(aY);
    }

    private static boolean arrayEquals(Object aX, Object aY)
    {
        if (Array.getLength(aX) != Array.getLength(aY))
        {
            return false;
        }
        // Elements are compared recursively, so nested and primitive arrays are compared by
        // content.
        for (int index = 0; index < Array.getLength(aX); ++index)
        {
            Object xElement = Array.get(aX, index);
            Object yElement = Array.get(aY, index);
            if (!objectEquals(xElement, yElement))
            {
                return false;
            }
        }
        return true;
    }
}
