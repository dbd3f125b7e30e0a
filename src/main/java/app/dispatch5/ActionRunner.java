package app.dispatch5;

public final class ActionRunner implements Runnable {
    // Selects which loader call this instance runs.
    public final int kind;
    /**
     * Its config is read when run() executes, not when this runner is built.
     */
    public final HabitLoader habitLoader;

    public ActionRunner(HabitLoader habitLoader, int kind) {
        this.kind = kind;
        this.habitLoader = habitLoader;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        HabitLoader habitLoader = this.habitLoader;
        switch (kind) {
            // Kind 0 reloads. Any other kind loads with the config value current at run time.
            case 0:
                habitLoader.reload();
                return;
            default:
                habitLoader.load(habitLoader.config.value);
                return;
        }
    }
}
