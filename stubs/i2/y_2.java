// Stand-in for the billing library's acknowledge-purchase call (obfuscated i2.y_2).
package i2;

import java.util.concurrent.Callable;

public class y_2 implements Callable<Object> {
    private final f_2 impl;
    private final b_2 listener;

    public y_2(f_2 impl, a_2 params, b_2 listener) {
        this.impl = impl;
        this.listener = listener;
    }

    @Override
    public Object call() {
        // The params are ignored; the result is OK only while impl.g is set.
        i_2 r = impl.g != null ? new i_2(0) : r_2.l;
        impl.d().post(() -> listener.a(r));
        return null;
    }
}
