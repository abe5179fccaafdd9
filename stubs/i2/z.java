// Stand-in for the billing library's acknowledge time-out runnable (obfuscated i2.z).
package i2;

public class z implements Runnable {
    private final f_2 impl;
    private final b_2 listener;

    public z(f_2 impl, b_2 listener, int kind) {
        this.impl = impl;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The kind argument is never used.
        impl.f.c("timeout");
        listener.a(new i_2(-3));
    }
}
