// Stand-in for the billing library's AcknowledgePurchaseResponseListener (obfuscated i2.b_2).
package i2;

public interface b_2 {
    void a(i_2 result);
}
