package com.syvitec.drumbeats;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.y0;

import com.android.billingclient.api.Purchase;

import base.BaseActivity;
import common.FlagUtils;
import data.PitchCalculator;
import helper.ProductHelper;
import i2.a_2;
import i2.b_2;
import i2.e_2;
import i2.f_2;
import i2.i_2;
import i2.k_2;
import i2.r_2;
import i2.y_2;
import i2.z;

import java.io.IOException;
import java.util.List;

import logging.Logger;
import me.tankery.lib.circularseekbar.CircularSeekBar;
import model.DrumVariation;

import org.json.JSONException;
import org.json.JSONObject;
import security.Security;
import ui.ToastUtils;
import util.BillingUtils;

/**
 * Shows the filtered list of drum variations and handles billing updates arriving through
 * onPurchasesUpdated. Purchased products are stored as boolean preferences keyed by product id.
 */
public class MainActivity extends BaseActivity implements k_2
{
    public CircularSeekBar seekBar;
    public int repeatCount;
    /**
     * Shared by every purchase branch; each write is committed straight away rather than batched.
     */
    public SharedPreferences.Editor prefsEditor;
    public String ownedFilter;
    public String categoryFilter;
    public String styleFilter;
    public PitchCalculator pitchCalculator;
    public int filterFlags;
    public int minBpm;
    public int maxBpm;
    public Button button;
    public List<DrumVariation> allTracks;
    public List<DrumVariation> categoryBeats;
    public List<DrumVariation> recentTracks;
    public List<DrumVariation> downloadedTracks;
    public List<DrumVariation> flagBeats;
    public e_2 billingClient;
    public ProductHelper helper;

    // Restarts the activity once a purchase has been acknowledged successfully
    public b_2 billingListener = new b_2() {
        @Override
        public void a(i_2 result) {
            // Any other code is ignored, so a failed acknowledge leaves the current screen in
            // place.
            if (result.a == 0) {
                MainActivity.this.recreate();
            }
        }
    };

    /**
     * Filters in five stages, each reading only the list the previous stage filled: category into
     * categoryBeats, style into recentTracks, bpm into downloadedTracks, flags into flagBeats,
     * owned into allTracks. The list returned is allTracks itself, which the next call clears, so
     * a caller holding it sees it change.
     */
    public final List<DrumVariation> filterBeats()
    {
        // Clearing first keeps repeated calls from adding duplicates. All five lists must already
        // exist before the first call.
        allTracks.clear();
        categoryBeats.clear();
        recentTracks.clear();
        downloadedTracks.clear();
        flagBeats.clear();

        List<DrumVariation>purchases = BillingUtils.queryPurchases(getApplicationContext());
        for (DrumVariation variation : purchases)
        {
            // "All" is recognised by comparing with the localized R.string.all text, so filter
            // values must come from the same resource. Category matching is exact and
            // case-sensitive.
            if(categoryFilter.equals(getResources().getString(R.string.all)))
            {
                categoryBeats.add(variation);
            }
            else {
                if(categoryFilter.equals(variation.category)) {
                    categoryBeats.add(variation);
                }
            }
        }

        for (DrumVariation variation : categoryBeats)
        {
            if(styleFilter.equals(getResources().getString(R.string.all)) || variation.style.equals(styleFilter))
            {
                recentTracks.add(variation);
            }

        }

        for (DrumVariation variation : recentTracks)
        {
            // The range is inclusive at both ends. With minBpm 80 and maxBpm 120, tracks at 80 and
            // 120 both pass. If minBpm is greater than maxBpm, nothing passes.
            if(maxBpm >= variation.bpm && minBpm <= variation.bpm) {
                downloadedTracks.add(variation);
            }
        }
        for (DrumVariation variation : downloadedTracks)
        {

            // When FlagUtils reports flag 1 in filterFlags, every track passes. Otherwise each
            // track's flags are tested against the whole filterFlags value.
            if(FlagUtils.hasFlag(filterFlags,1) || (FlagUtils.hasFlag(variation.flags, filterFlags))) {
                flagBeats.add(variation);
            }
        }

        for (DrumVariation variation : flagBeats)
        {
            // ownedFilter is compared with Boolean.toString output, so it must hold exactly
            // "true", "false" or the localized all string. Any other value, such as "True",
            // filters out every track.
            if(ownedFilter.equals(getResources().getString(R.string.all)) || (new Boolean(pitchCalculator.isRecommended(variation.id)).toString().equals(ownedFilter)) ) {
                allTracks.add(variation);
            }
        }

        return allTracks;
    }

    /**
     * Only result code 0 with a non-null list is processed; other codes are dropped without
     * feedback. A JSONException ends processPurchases, so purchases after the bad one are skipped.
     */
    @Override
    public void onPurchasesUpdated(i_2 billingResult, List<Purchase> purchases) {
        // Check if the purchase request was successful and process the updated purchases
        if (billingResult.a == 0 && purchases != null) {

            try {
                processPurchases(purchases);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each purchase is handled by its state: 1 is verified and then either acknowledged or stored,
     * 2 shows a pending message, and 0 clears the stored entitlement.
     */
    public void processPurchases(List<Purchase> purchases) throws JSONException {

        // Iterate over new purchases and determine what to do.
        for (Purchase purchase : purchases) {
            JSONObject obj = new JSONObject(purchase.getOriginalJson());
            // If the JSON has no "productId", getString throws JSONException, which aborts the
            // loop for the remaining purchases.
            String currentSku = obj.getString("productId");

            // Purchase state 1: purchased
            if (purchase.getProducts().contains(currentSku) && purchase.getPurchaseState() == 1) {
                String base64Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
                boolean verifyValid = false;
                try {
                    // An IOException leaves verifyValid false, so it is handled as a failed
                    // verification.
                    verifyValid = Security.verifyPurchase(base64Key, purchase.getOriginalJson(), purchase.getSignature());
                } catch (IOException e) {
                }
                // This is a return, not a continue, so one purchase that fails verification stops
                // the whole list: later purchases are not handled and recreate() is not called.
                if (!verifyValid) {
                    y0.c(this, R.string.purchase_error, getApplicationContext(), Toast.LENGTH_SHORT);
                    return;
                }

                // An unacknowledged purchase gets no preference written in this call. The
                // entitlement is stored only when the purchase is seen again with isAcknowledged
                // true.
                if (purchase.isAcknowledged() == false) {
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken == null) {
                        // Only JSONException is caught by onPurchasesUpdated, so this exception
                        // propagates out of it.
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    // Create an AcknowledgePurchaseParams object and set the purchase token.
                    a_2 params = new a_2();
                    params.a = purchaseToken;

                    // Acknowledge the purchase.
                    e_2 client = billingClient;
                    b_2 listener = billingListener;
                    f_2 impl = (f_2) client;
                    // The checks run in this order, and each failing branch logs an event through
                    // impl.f and then reports to the same listener. billingListener acts only on
                    // code 0, so these branches do not restart the activity by themselves.
                    if (!impl.c()) {
                        impl.f.c(BillingUtils.createLogEvent(2, 3, r_2.l));
                        listener.a(r_2.l);
                    } else if (TextUtils.isEmpty(params.a)) {
                        Logger.e("BillingClient", "Please provide a valid purchase token.");
                        impl.f.c(BillingUtils.createLogEvent(26, 3, r_2.i));
                        listener.a(r_2.i);
                    } else if (!impl.l) {
                        impl.f.c(BillingUtils.createLogEvent(27, 3, r_2.b));
                        listener.a(r_2.b);
                    } else if (impl.h(new y_2(impl, params, listener), 30000L, new z(impl, listener, 0), impl.d()) == null) {
                        i_2 result = impl.f();
                        impl.f.c(BillingUtils.createLogEvent(25, 3, result));
                        listener.a(result);
                    }
                } else {

                    // These are independent ifs, but currentSku is one string, so at most one
                    // branch runs. Each preference key is the product id exactly, including the
                    // capital R in "Reggae_pack", and must stay in step with the id that is read
                    // back elsewhere.
                    if (currentSku.equals("third_variation_pack")) {
                        prefsEditor.putBoolean("third_variation_pack", true);
                        // commit() writes synchronously, so the flag is on disk before recreate()
                        // below rebuilds the activity.
                        prefsEditor.commit();
                        y0.c(this, R.string.third_variation_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }

                    if (currentSku.equals("fourth_variation_pack")) {
                        prefsEditor.putBoolean("fourth_variation_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.fourth_variation_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("country_pack")) {
                        prefsEditor.putBoolean("country_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.country_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("pop_pack")) {
                        prefsEditor.putBoolean("pop_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.pop_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("waltz_pack")) {
                        prefsEditor.putBoolean("waltz_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.pop_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("funk_pack")) {
                        prefsEditor.putBoolean("funk_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.pop_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("latin_pack")) {
                        prefsEditor.putBoolean("latin_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.latin_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("rock_pack")) {
                        prefsEditor.putBoolean("rock_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.rock_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("jazz_pack")) {
                        prefsEditor.putBoolean("jazz_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.jazz_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("world_pack")) {
                        prefsEditor.putBoolean("world_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.world_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("percussion_pack")) {
                        prefsEditor.putBoolean("percussion_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.percussion_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("samba_pack")) {
                        prefsEditor.putBoolean("samba_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.samba_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("rnb_pack")) {
                        prefsEditor.putBoolean("rnb_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.rnb_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("dnb_pack")) {
                        prefsEditor.putBoolean("dnb_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.dnb_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("indie_pack")) {
                        prefsEditor.putBoolean("indie_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.indie_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("metal_pack")) {
                        prefsEditor.putBoolean("metal_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.metal_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("punk_pack")) {
                        prefsEditor.putBoolean("punk_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.punk_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("Reggae_pack")) {
                        prefsEditor.putBoolean("Reggae_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.reggae_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("afrobeat_pack")) {
                        prefsEditor.putBoolean("afrobeat_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.afrobeat_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("bossa_nova_pack")) {
                        prefsEditor.putBoolean("bossa_nova_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.bossa_nova_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("blues_pack")) {
                        prefsEditor.putBoolean("blues_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.blues_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("soul_pack")) {
                        prefsEditor.putBoolean("soul_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.soul_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("premium_pack")) {
                        prefsEditor.putBoolean("premium_pack", true);
                        prefsEditor.commit();
                        y0.c(this, R.string.premium_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                }
                // Called inside the loop for every purchased item, including right after an
                // acknowledge was only requested, so several purchases in one update call it more
                // than once.
                recreate();
            } else {
                Toast toast;
                // Purchase state 2: pending
                if(purchase.getProducts().contains(currentSku) && purchase.getPurchaseState() == 2)
                {
                    // A pending purchase writes no preference, so it grants nothing until a later
                    // update reports state 1.
                    toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_is_pending), Toast.LENGTH_SHORT);
                } else {
                    // Purchase state 0: unspecified
                    if (!purchase.getProducts().contains(currentSku) || purchase.getPurchaseState() != 0) {
                        continue;
                    }
                    // State 0 writes false for the matching key, taking access back for that
                    // product. It then also shows the status-unknown toast below, so the user sees
                    // two messages.
                    if(currentSku.equals("third_variation_pack"))
                    {
                        prefsEditor.putBoolean("third_variation_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.third_variation_pack_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("fourth_variation_pack"))
                    {
                        prefsEditor.putBoolean("fourth_variation_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.fourth_variation_pack_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("country_pack"))
                    {
                        prefsEditor.putBoolean("country_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.country_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("pop_pack"))
                    {
                        prefsEditor.putBoolean("pop_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.pop_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("waltz_pack"))
                    {
                        prefsEditor.putBoolean("waltz_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.pop_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("funk_pack"))
                    {
                        prefsEditor.putBoolean("funk_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.pop_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("latin_pack"))
                    {
                        prefsEditor.putBoolean("latin_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.latin_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("rock_pack"))
                    {
                        prefsEditor.putBoolean("rock_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.rock_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("jazz_pack"))
                    {
                        prefsEditor.putBoolean("jazz_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.jazz_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("world_pack"))
                    {
                        prefsEditor.putBoolean("world_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.world_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("percussion_pack"))
                    {
                        prefsEditor.putBoolean("percussion_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.percussion_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("samba_pack"))
                    {
                        prefsEditor.putBoolean("samba_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.samba_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("rnb_pack"))
                    {
                        prefsEditor.putBoolean("rnb_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.rnb_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("dnb_pack"))
                    {
                        prefsEditor.putBoolean("dnb_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.dnb_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("indie_pack"))
                    {
                        prefsEditor.putBoolean("indie_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.indie_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("metal_pack"))
                    {
                        prefsEditor.putBoolean("metal_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.metal_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("punk_pack"))
                    {
                        prefsEditor.putBoolean("punk_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.punk_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("Reggae_pack"))
                    {
                        prefsEditor.putBoolean("Reggae_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.reggae_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("afrobeat_pack"))
                    {
                        prefsEditor.putBoolean("afrobeat_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.afrobeat_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("bossa_nova_pack"))
                    {
                        prefsEditor.putBoolean("bossa_nova_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.bossa_nova_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("blues_pack"))
                    {
                        prefsEditor.putBoolean("blues_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.blues_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("soul_pack"))
                    {
                        prefsEditor.putBoolean("soul_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.soul_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("premium_pack"))
                    {
                        prefsEditor.putBoolean("premium_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.premium_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }

                    // Shown for every state-0 purchase, even when the id matched none of the
                    // products above.
                    toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_status_unknown), Toast.LENGTH_SHORT);
                }
                toast.show();
            }

        }

    }

}
