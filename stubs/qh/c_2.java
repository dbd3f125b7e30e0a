// Stand-in for an unidentified R8-named handler (qh.c_2) the app's merged callbacks name.
package qh;

public interface c_2 {
    void b();
}
