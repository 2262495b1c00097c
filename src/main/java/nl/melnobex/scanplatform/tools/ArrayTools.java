package nl.melnobex.scanplatform.tools;

/**
 * Helpers for plain arrays.
 */
public final class ArrayTools
{
    /**
     * True when the array holds the value, compared with equals (case-sensitive); a null array or
     * value is never found.
     */
    public static boolean contains(final String[] array, final String value)
    {
        // Checked first, so the loop never runs for a null array or value.
        if (array == null || value == null) {
            return false;
        } // if

        for (String item : array) {
            // Written as value.equals, so null items in the array are skipped without failing.
            if (value.equals(item)) {
                return true;
            } // if
        } // for each

        return false;
    }
}
