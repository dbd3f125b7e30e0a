// Stand-in for an unidentified R8-named class (nt.b_2) the app's merged callbacks name; nothing in
// the app builds one. s runs the given step.
package nt;

public class b_2 {
    public void s(Runnable step) {
        step.run();
    }
}
