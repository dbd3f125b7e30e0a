/*
 * Wraps one call to updateHeadPosition on the given service as a Runnable; every kind, including
 * unknown values, makes that same call.
 */
package app.support3;

import co.sylavik.app.android.LorviTroService;

public final class RitualRunnable implements Runnable {
    public final int kind;
    public final LorviTroService service;

    public RitualRunnable(LorviTroService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                service.updateHeadPosition();
                break;
            case 1:
            default:
                service.updateHeadPosition();
                break;
        }
    }
}
