// Stand-in for the player library's Player and EventListener.
package f4;

public interface y0 {
    interface a_2 {
        void c(boolean isPlaying, int playbackState);
        void d(boolean isLoading);
        void o(l_2 playbackParameters);
        void q(f5.i0_2 tracks, s5.j_2 selections);
    }
}
