// Stand-in for the billing library's BillingClientImpl (obfuscated i2.f_2): an in-process
// store that answers unpaid; it knows only products that tests put into `products`.
package i2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class f_2 extends e_2 {
    public static final List<SkuDetails> products = Collections.synchronizedList(new ArrayList<>());

    public static final class Updates {
        public k_2 listener;

        Updates(k_2 k) {
            listener = k;
        }

        public void m() {
            listener = null;
        }
    }

    public static final class EventLog {
        public final List<String> events = Collections.synchronizedList(new ArrayList<>());

        public void c(String event) { events.add(event); }

        public void h(String event) { events.add(event); }
    }

    public int a;
    public final Updates d;
    public final Context e;
    public final EventLog f = new EventLog();
    public Object g;
    public q_2 h;
    public boolean l;
    public ExecutorService t;
    private final Handler main = new Handler(Looper.getMainLooper());

    public f_2(Context context, k_2 listener) {
        e = context;
        d = new Updates(listener);
    }

    public Handler d() { return main; }

    public i_2 f() {
        return (a == 0 || a == 3) ? r_2.l : new i_2(6);
    }

    public boolean c() { return a == 2 && g != null && h != null; }

    public Future<?> h(Callable<?> call, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (t == null) return null;
        try {
            Future<?> fut = t.submit(call);
            handler.postDelayed(() -> {
                if (!fut.isDone()) {
                    fut.cancel(true);
                    if (onTimeout != null) onTimeout.run();
                }
            }, timeoutMs);
            return fut;
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public void b(BillingClientStateListener listener) {
        // In state 3 only the -1 result is posted; otherwise no service is bound, the state
        // becomes 2 and OK (0) is posted at once.
        if (a == 3) {
            main.post(() -> listener.onBillingSetupFinished(r_2.l));
            return;
        }
        h = new q_2(listener);
        g = products;
        l = true;
        if (t == null) t = Executors.newSingleThreadExecutor();
        a = 2;
        main.post(() -> listener.onBillingSetupFinished(new i_2(0)));
    }

    @Override
    public void querySkuDetailsAsync(List<String> skus, SkuDetailsResponseListener listener) {
        if (!c()) {
            main.post(() -> listener.onSkuDetailsResponse(r_2.l, new ArrayList<>()));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (products) {
            // Matches come only from the static products list, and unknown ids are dropped without
            // error.
            for (SkuDetails s : products) if (skus != null && skus.contains(s.b())) found.add(s);
        }
        main.post(() -> listener.onSkuDetailsResponse(new i_2(0), found));
    }

    @Override
    public i_2 launchBillingFlow(Activity activity, SkuDetails details) {
        if (!c()) return r_2.l;
        // Every launch ends in response code 1 (user canceled) with null purchases, so no purchase
        // is ever made here.
        main.post(() -> {
            k_2 k = d.listener;
            if (k != null) k.onPurchasesUpdated(new i_2(1), null);
        });
        return new i_2(0);
    }
}
