// Stand-in for an unidentified R8-named class (ch.b_2) with an optional failure callback d; nothing
// in the app builds one.
package ch;

public class b_2 {
    public q9.f_2 d;
}
