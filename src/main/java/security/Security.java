/*
 * Verifies a purchase signature against the app's public key. The base64 X.509 key is decoded into
 * an RSA key, and that key checks a SHA1withRSA signature over the UTF-8 bytes of the signed data.
 * A key that cannot be read throws, while a signature that cannot be read or does not match
 * returns false.
 */
package security;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Checks a purchase's signature with the app's public key. */
public class Security {
    /**
     * True when signature is a valid SHA1withRSA signature of signedData under the base64 X.509
     * RSA public key; a key that does not decode is an IOException.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        PublicKey key;
        try {
            // Base64.decode throws IllegalArgumentException on bad base64, and KeyFactory throws a
            // GeneralSecurityException on bytes that do not form a key; both are caught below.
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            // A broken key is reported to the caller as an IOException, unlike a broken signature.
            throw new IOException("Invalid public key", e);
        }
        try {
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(key);
            // The bytes must be exactly the ones that were signed; any change in the text makes
            // verify return false.
            check.update(signedData.getBytes(StandardCharsets.UTF_8));
            return check.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            // A signature that is not base64, or a failing verifier, counts as a mismatch.
            return false;
        }
    }
}
