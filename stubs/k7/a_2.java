// Stand-in for an R8-named library class whose start-up job sets its static flag e.
package k7;

public final class a_2 {
    public static volatile boolean e;

    private a_2() {
    }
}
