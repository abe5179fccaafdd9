// Stand-in for the billing library's AcknowledgePurchaseParams (obfuscated i2.a_2).
package i2;

public class a_2 {
    public String a; // purchase token
}
