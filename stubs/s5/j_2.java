// Stand-in for the player library's TrackSelectionArray.
package s5;

public class j_2 {
    public final int length;
    /**
     * Only a length is kept; the player library's array also holds the selections.
     */
    public j_2(int length) { this.length = length; }
}
