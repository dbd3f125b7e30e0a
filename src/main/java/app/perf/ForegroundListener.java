package app.perf;

public final class ForegroundListener implements
    r90.a_2.a_3 {

    /**
     * Runs for each foreground callback from the monitor it was added to.
     */
    @Override
    public final void a() {
        q90.c_2.a();
    }
}
