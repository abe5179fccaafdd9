// Stand-in for Kotlin's Intrinsics null checks.
package k4;

public class x {
    public static void g(Object o) { if (o == null) throw new NullPointerException(); }
    public static void i(Object o, String expression) {
        if (o == null) throw new NullPointerException(expression + " must not be null");
    }
    public static void j(Object o, String paramName) {
        // The message omits the calling method, which Kotlin's message includes.
        if (o == null) throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
    }
}
