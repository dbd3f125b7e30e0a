// Stand-in for an unidentified R8-named class (xf.r1_2) the app's merged callbacks name; nothing
// in the app builds one.
package xf;

public class r1_2 {
    public static final int r = 0;

    public void f6() {
    }
}
