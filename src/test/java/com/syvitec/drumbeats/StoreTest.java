/*
 * Robolectric tests of the store: how processPurchases reacts to each purchase state, an update
 * that stops at a purchase without a product id, the paywall's labels with and without a store
 * price and once premium is owned, a purchase that ends unpaid, how destroy ends the billing
 * connection, and the signature check. Products offered by i2.f_2 come from its static list, which
 * each test fills before setup and which is emptied afterwards.
 */
package com.syvitec.drumbeats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.List;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import security.Security;

/** The paywall, a purchase, purchase updates and the end of the billing connection. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own controller and
     * activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @After
    public void emptyStore() {
        // products is static, so the premium entry would otherwise carry into the next test.
        i2.f_2.products.clear();
    }

    private MainActivity start(boolean premiumOnSale) throws JSONException {
        // The product must be listed before setup, because the query for its details runs while
        // the activity starts.
        if (premiumOnSale) {
            // 2000000 micros is 2.00 in the price's currency.
            i2.f_2.products.add(new SkuDetails("{\"productId\":\"premium_pack\",\"price\":\"$2.00\",\"price_amount_micros\":2000000}"));
        }
        return controller.setup().get();
    }

    private static Purchase purchase(String product, int state) throws JSONException {
        // Builds a purchase with the given product and state, the token "token", and a fixed
        // signature string.
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":" + state + ",\"purchaseToken\":\"token\"}", "c2lnbmF0dXJl");
    }

    @Test
    public void purchaseUpdatesFollowTheirState() throws JSONException {
        MainActivity activity = start(false);
        String text = activity.getString(R.string.purchase_error);
        // State 1 shows purchase_error and stores nothing for the pack.
        activity.processPurchases(List.of(purchase("rock_pack", 1)));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.prefs.contains("rock_pack"));

        // State 2 shows the pending message.
        activity.processPurchases(List.of(purchase("rock_pack", 2)));
        assertEquals(activity.getString(R.string.purchase_is_pending), ShadowToast.getTextOfLatestToast());

        // The pack is marked owned first, so the check below proves state 0 clears it.
        activity.prefsEditor.putBoolean("rock_pack", true).commit();
        activity.processPurchases(List.of(purchase("rock_pack", 0)));
        assertFalse(activity.prefs.getBoolean("rock_pack", true));
        // State 0 clears the pack and shows its failure message, and a status-unknown toast
        // follows as the latest one.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.rock_pack_purchase_failed)));
        assertEquals(activity.getString(R.string.purchase_status_unknown), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jsonWithoutProductIdStopsTheUpdate() throws JSONException {
        MainActivity activity = start(false);
        // The first purchase has no productId, so it fails before the second is reached.
        List<Purchase> purchases = List.of(new Purchase("{\"purchaseState\":2}", ""), purchase("rock_pack", 2));
        try {
            // Called directly, processPurchases lets the JSONException through.
            activity.processPurchases(purchases);
            fail();
        } catch (JSONException expected) {
        }
        // Through onPurchasesUpdated the exception shows nothing; zero toasts means the second
        // purchase's pending message never appears either.
        activity.onPurchasesUpdated(new i2.i_2(0), purchases);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void paywallShowsTheStorePrice() throws JSONException {
        MainActivity activity = start(true);
        activity.showPaywall();
        // The store's formatted price is added to the label in parentheses.
        assertEquals("Start premium ($2.00)", ((Button) activity.paywallDialog.findViewById(R.id.purchase_button)).getText().toString());
        // The activity's button shows the same text that getPremiumButtonText builds.
        assertEquals(activity.getPremiumButtonText(), activity.button.getText().toString());
        TextView forever = activity.paywallDialog.findViewById(R.id.paywall_forever_text3);
        // The forever price appears with strike-through paint.
        assertEquals("6.0", forever.getText().toString());
        assertTrue((forever.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The forever card is shown only when a price is known.
        assertEquals(View.VISIBLE, activity.foreverCardView.getVisibility());
    }

    @Test
    public void paywallWithoutAPriceOrWhenOwned() throws JSONException {
        MainActivity activity = start(false);
        activity.showPaywall();
        // Without product details the label has no price and the forever card stays hidden.
        assertEquals("Start premium", activity.button.getText().toString());
        assertEquals(View.GONE, activity.foreverCardView.getVisibility());

        // Once premium is owned, the button reads purchased and the card stays hidden.
        activity.prefsEditor.putBoolean("premium_pack", true).commit();
        activity.showPaywall();
        assertEquals(activity.getString(R.string.purchased), activity.button.getText().toString());
        assertEquals(View.GONE, activity.foreverCardView.getVisibility());
    }

    @Test
    public void purchaseEndsUnpaid() throws JSONException {
        MainActivity activity = start(true);
        // Starts a purchase of the premium pack through the same path the paywall uses.
        MainActivity.purchase(activity, "premium_pack");
        shadowOf(Looper.getMainLooper()).idle();
        // The flow is launched but never paid, so no ownership flag is written.
        assertFalse(activity.prefs.contains("premium_pack"));
    }

    @Test
    public void destroyEndsTheBillingConnection() throws JSONException {
        MainActivity activity = start(false);
        // The cast reaches the client's fields a and t, which the checks after destroy read.
        i2.f_2 client = (i2.f_2) activity.billingClient;
        controller.destroy();
        assertEquals(3, client.a);
        assertNull(client.t);
        // Destroy also switches the purchase cache off.
        assertFalse(activity.purchaseCache.active);
    }

    @Test
    public void signatureCheck() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A fresh 1024-bit RSA key pair signs the data, so the test needs no stored key.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("{\"productId\":\"rock_pack\"}".getBytes(StandardCharsets.UTF_8));
        String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT);
        // The same data under the matching key verifies.
        assertTrue(Security.verifyPurchase(key, "{\"productId\":\"rock_pack\"}", signature));
        // Different signed data with the same signature fails without throwing.
        assertFalse(Security.verifyPurchase(key, "{\"productId\":\"jazz_pack\"}", signature));
        try {
            // A key string that does not decode to a public key makes verifyPurchase throw
            // IOException rather than return false.
            Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", "{}", signature);
            fail();
        } catch (IOException expected) {
        }
    }
}
