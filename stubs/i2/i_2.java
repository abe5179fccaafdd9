// Stand-in for the billing library's BillingResult (obfuscated i2.i_2): a response code.
package i2;

public class i_2 {
    public final int a;

    public i_2(int code) {
        a = code;
    }
}
