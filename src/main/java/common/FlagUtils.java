/*
 * Bit test that reports whether every bit of a mask is set in a value.
 */
package common;

public class FlagUtils {
    /** Whether value holds every bit of flag. */
    public static boolean hasFlag(int value, int flag) {
        // hasFlag(6, 4) is true, hasFlag(4, 6) is false, and a flag of 0 is always true.
        return (value & flag) == flag;
    }
}
