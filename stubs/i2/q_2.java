// Stand-in for the billing library's service connection (obfuscated i2.q_2).
package i2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.android.billingclient.api.BillingClientStateListener;

public class q_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public BillingClientStateListener c;

    public q_2(BillingClientStateListener listener) {
        c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (a) {
            // This always reports OK, while the billing library first asks the service about
            // billing support.
            if (!b && c != null) c.onBillingSetupFinished(new i_2(0));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (a) {
            if (c != null) c.onBillingServiceDisconnected();
        }
    }
}
