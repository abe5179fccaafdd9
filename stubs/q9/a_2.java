// Stand-in for Kotlin's CollectionsKt.throwIndexOverflow.
package q9;

public class a_2 {
    public static void k() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
