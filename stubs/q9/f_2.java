// Stand-in for an unidentified R8-named callback (q9.f_2) the app's merged callbacks name.
package q9;

public interface f_2 {
    void a();
}
