// Stand-in for customview's Openable: a() opens the layout.
package s0;

/**
 * Only opening is declared here; customview's Openable also declares close and isOpen.
 */
public interface c_2 {
    void a();
}
