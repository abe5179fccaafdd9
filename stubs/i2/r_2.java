// Stand-in for the billing library's fixed BillingResult constants (obfuscated i2.r_2).
package i2;

public final class r_2 {
    public static final i_2 b = new i_2(-2); // feature not supported
    public static final i_2 i = new i_2(5);  // developer error
    public static final i_2 l = new i_2(-1); // service disconnected
}
