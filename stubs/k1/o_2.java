// Stand-in for a library class under its R8 name that no served jar holds (SwitchRunnable's
// library kinds lie between the camera and Compose text input ones). Not identified further:
// a(o) is the body of the Runnable it posts on itself.
package k1;

public class o_2 {

    public static void a(o_2 target) {
    }
}
