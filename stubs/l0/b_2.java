// Stand-in for a camera library class under its R8 name (androidx.camera is not served). Not
// identified further: SwitchRunnable posts its b() step. This device has no camera, so it is
// never driven.
package l0;

public class b_2 {

    public void b() {
    }
}
