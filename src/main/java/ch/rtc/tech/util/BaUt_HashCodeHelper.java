package ch.rtc.tech.util;

/**
 * Stellt Hashwert-Berechnungen für verschiedene Aufgaben zur Verfügung.
 * <p>
 * This is a lightweight helper for overriding
 * {@link Object#hashCode()}, via the {@link #hash(int, Object)} method. The
 * general contract of {@link Object#hashCode} is that two distinct
 * <code>Object</code>s may have the same hash code, and that
 * <code>equal</code> Objects must have the same hash code. The
 * <code>HashCodeHelper</code> class only problem domain is to calculate an
 * (almost) unique hash value for a collection of field values.
 * </p>
 */
public final class BaUt_HashCodeHelper
{
    /**
     * Initialisierung für einen neuen Hashcode.
     */
    public static final int SEED = 23;

    /**
     * Ungerade Primzahl als Berechnungsbasis einsetzen.
     */
    public static final int PRIME = 37;

    /**
     * Die Shift-Konstante für das Shiften von long in int-Werte.
     */
    private static final int LONG_SHIFT = Long.SIZE / 2;

    /**
     * Hashwert für integer bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aInt Integer für die Hashwert-Ermittlung.
     * @return neuer Hashwert
     */
    public static final int hash(int aSeed, int aInt)
    {
        // int overflow wraps silently, which is acceptable for a hash. Example: hash(23, 5) = 23 *
        // 37 + 5 = 856.
        return aSeed * PRIME + aInt;
    }

    /**
     * Hashwert für int-Array bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aArray Array für die Hashwert-Ermittlung.
     * @return Hashwert für das Array
     */
    public static final int hash(int aSeed, int[] aArray)
    {
        int result;
        // A null array counts like a single 0 element, so null and {0} give the same hash.
        if (aArray == null)
        {
            result = hash(aSeed, 0);
        }
        else
        {
            // An empty array returns the seed unchanged, so it differs from null (23 vs 851 for
            // seed 23).
            result = aSeed;
            for (int i = 0; i < aArray.length; i++)
            {
                result = hash(result, aArray[i]);
            }
        }
        return result;
    }

    /**
     * Hashwert für long bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aLong Long-Wert für die Hashwert-Ermittlung.
     * @return neuer Hashwert
     */
    public static final int hash(int aSeed, long aLong)
    {
        // The upper 32 bits are folded into the lower ones; with an arithmetic shift, -1L gives
        // (int)(-1 ^ -1) = 0.
        return aSeed * PRIME + (int) (aLong ^ (aLong >> LONG_SHIFT));
    }

    /**
     * Hashwert für long-Array bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aArray Array für die Hashwert-Ermittlung.
     * @return Hashwert für das Array
     */
    public static final int hash(int aSeed, long[] aArray)
    {
        int result;
        if (aArray == null)
        {
            // The 0 literal is an int, so hash(int, int) is used, not the long overload.
            result = hash(aSeed, 0);
        }
        else
        {
            result = aSeed;
            for (int i = 0; i < aArray.length; i++)
            {
                result = hash(result, aArray[i]);
            }
        }
        return result;
    }

    /**
     * Hashwert für short bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aShort Short-Wert für die Hashwert-Ermittlung.
     * @return neuer Hashwert
     */
    public static final int hash(int aSeed, short aShort)
    {
        // The short is sign-extended, so -1 adds -1, unlike char which is never negative.
        return aSeed * PRIME + aShort;
    }

    /**
     * Hashwert für short-Array bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aArray Array für die Hashwert-Ermittlung.
     * @return Hashwert für das Array
     */
    public static final int hash(int aSeed, short[] aArray)
    {
        int result;
        if (aArray == null)
        {
            result = hash(aSeed, 0);
        }
        else
        {
            result = aSeed;
            for (int i = 0; i < aArray.length; i++)
            {
                result = hash(result, aArray[i]);
            }
        }
        return result;
    }

    /**
     * Hashwert für character bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aChar Char-Wert für die Hashwert-Ermittlung.
     * @return neuer Hashwert
     */
    public static final int hash(int aSeed, char aChar)
    {
        // The char adds its unsigned value 0..65535.
        return aSeed * PRIME + aChar;
    }

    /**
     * Hashwert für char-Array bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aArray Array für die Hashwert-Ermittlung.
     * @return Hashwert für das Array
     */
    public static final int hash(int aSeed, char[] aArray)
    {
        int result;
        if (aArray == null)
        {
            result = hash(aSeed, 0);
        }
        else
        {
            result = aSeed;
            for (int i = 0; i < aArray.length; i++)
            {
                result = hash(result, aArray[i]);
            }
        }
        return result;
    }

    /**
     * Hashwert für byte bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aByte Byte-Wert für die Hashwert-Ermittlung.
     * @return neuer Hashwert
     */
    public static final int hash(int aSeed, byte aByte)
    {
        // Bytes are signed, so 0xFF adds -1, not 255.
        return aSeed * PRIME + aByte;
    }

    /**
     * Hashwert für byte-Array bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aArray Array für die Hashwert-Ermittlung.
     * @return Hashwert für das Array
     */
    public static final int hash(int aSeed, byte[] aArray)
    {
        int result;
        if (aArray == null)
        {
            result = hash(aSeed, 0);
        }
        else
        {
            result = aSeed;
            for (int i = 0; i < aArray.length; i++)
            {
                result = hash(result, aArray[i]);
            }
        }
        return result;
    }

    /**
     * Hashwert für float bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aFloat Float-Wert für die Hashwert-Ermittlung.
     * @return neuer Hashwert
     */
    public static final int hash(int aSeed, float aFloat)
    {
        // Using the bit pattern makes equal floats hash equal, but 0.0f and -0.0f hash
        // differently.
        return hash(aSeed, Float.floatToIntBits(aFloat));
    }

    /**
     * Hashwert für float-Array bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aArray Array für die Hashwert-Ermittlung.
     * @return Hashwert für das Array
     */
    public static final int hash(int aSeed, float[] aArray)
    {
        int result;
        if (aArray == null)
        {
            result = hash(aSeed, 0);
        }
        else
        {
            result = aSeed;
            for (int i = 0; i < aArray.length; i++)
            {
                result = hash(result, aArray[i]);
            }
        }
        return result;
    }

    /**
     * Hashwert für double bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aDouble Double-Wert für die Hashwert-Ermittlung.
     * @return neuer Hashwert
     */
    public static final int hash(int aSeed, double aDouble)
    {
        // The bits are routed through the long overload, so the upper half is folded in as well.
        return hash(aSeed, Double.doubleToLongBits(aDouble));
    }

    /**
     * Hashwert für double-Array bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aArray Array für die Hashwert-Ermittlung.
     * @return Hashwert für das Array
     */
    public static final int hash(int aSeed, double[] aArray)
    {
        int result;
        if (aArray == null)
        {
            result = hash(aSeed, 0);
        }
        else
        {
            result = aSeed;
            for (int i = 0; i < aArray.length; i++)
            {
                result = hash(result, aArray[i]);
            }
        }
        return result;
    }

    /**
     * Hashwert für boolean bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aBoolean Boolean-Wert für die Hashwert-Ermittlung.
     * @return neuer Hashwert
     */
    public static final int hash(int aSeed, boolean aBoolean)
    {
        int result;
        // true maps to 0 and false to 1, so a true value hashes the same as a null array or
        // object.
        if (aBoolean)
        {
            result = hash(aSeed, 0);
        }
        else
        {
            result = hash(aSeed, 1);
        }
        return result;
    }

    /**
     * Hashwert für boolean-Array bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aArray Array für die Hashwert-Ermittlung.
     * @return Hashwert für das Array
     */
    public static final int hash(int aSeed, boolean[] aArray)
    {
        int result;
        if (aArray == null)
        {
            result = hash(aSeed, 0);
        }
        else
        {
            result = aSeed;
            for (int i = 0; i < aArray.length; i++)
            {
                result = hash(result, aArray[i]);
            }
        }
        return result;
    }

    /**
     * Hashwert für Objekt bestimmen. Dies ist das allgemeine Verfahren um jeden
     * Objekttyp, Array oder nicht, abzudecken.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aObject Objekt für die Hashwert-Ermittlung.
     * @return Hashwert für das Objekt
     */
    public static final int hash(int aSeed, Object aObject)
    {
        int result;
        // null is hashed like the integer 0, so null and 0 collide.
        if (aObject == null)
        {
            result = hash(aSeed, 0);
        }
        else if (!aObject.getClass().isArray())
        {
            // Non-arrays use their own hashCode, so equals consistency depends on the element
            // type.
            result = hash(aSeed, aObject.hashCode());
        }
        else
        {
            // Arrays would otherwise give an identity hash; this hashes their contents.
            result = hashArray(aSeed, aObject);
        }
        return result;
    }

    /**
     * Hashwert für das Objekt bestimmen, dass ein Array ist. Dazu wird das
     * Array an seine tatsächlichen Typen weitergereicht.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aObject Objekt für die Hashwert-Ermittlung.
     * @return Hashwert für das Objekt
     */
    private static int hashArray(int aSeed, Object aObject)
    {
        int result;
        assert aObject.getClass().isArray();
        // Object[] is checked first; it covers all reference arrays, including nested ones,
        // recursively.
        if (aObject instanceof Object[])
        {
            result = hash(aSeed, (Object[]) aObject);
        }
        else if (aObject instanceof int[])
        {
            result = hash(aSeed, (int[]) aObject);
        }
        else if (aObject instanceof long[])
        {
            result = hash(aSeed, (long[]) aObject);
        }
        else if (aObject instanceof short[])
        {
            result = hash(aSeed, (short[]) aObject);
        }
        else if (aObject instanceof char[])
        {
            result = hash(aSeed, (char[]) aObject);
        }
        else if (aObject instanceof byte[])
        {
            result = hash(aSeed, (byte[]) aObject);
        }
        else if (aObject instanceof double[])
        {
            result = hash(aSeed, (double[]) aObject);
        }
        else if (aObject instanceof float[])
        {
            result = hash(aSeed, (float[]) aObject);
        }
        else if (aObject instanceof boolean[])
        {
            result = hash(aSeed, (boolean[]) aObject);
        }
        else
        {
            // Not reached for real arrays, since every primitive component type is listed above.
            throw new IllegalArgumentException("Unbekannter Typ: "
                    + aObject.getClass());
        }
        return result;
    }

    /**
     * Hashwert für Objekt-Array bestimmen.
     *
     * @param aSeed Basis für die Hashwert-Ermittlung.
     * @param aObjectArray Array für die Hashwert-Ermittlung.
     * @return Hashwert für das Array
     */
    public static final int hash(int aSeed, Object[] aObjectArray)
    {
        int result;
        if (aObjectArray == null)
        {
            result = hash(aSeed, 0);
        }
        else
        {
            result = aSeed;
            for (int i = 0; i < aObjectArray.length; i++)
            {
                // Goes through hash(int, Object), so nested arrays are hashed by content.
                result = hash(result, aObjectArray[i]);
            }
        }
        return result;
    }

    /**
     * Default-Konstruktor um direkte Instanzierung zu verhindern.
     */
    private BaUt_HashCodeHelper()
    {
        // Kein Code, Instanzierung verhindern
    }
}
