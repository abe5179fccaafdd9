// Stand-in for the ad library's ad request: carries nothing, since the
// stand-in serves no real ads.
package z5;

public class e_2 {
}
