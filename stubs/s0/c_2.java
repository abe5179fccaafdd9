// Stand-in for customview's Openable (obfuscated s0.c_2): a() opens the layout.
package s0;

public interface c_2 {
    void a();
}
