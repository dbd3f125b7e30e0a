package com.applovin.exoplayer2;

import callbacks.Consumer2;

import co.sylavik.shared.Ln;

/**
 * The app's merged error callbacks, selected by kind: 16 logs a failed reload
 * of the web plans, 21 a failed user profile fetch.
 */
public final class ErrorLogConsumer implements Consumer2 {
    public final int kind;

    public ErrorLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 16:
                Ln.e("WebPlanRepository", (Exception) obj, "Cannot load web plans");
                return;
            case 21:
                Ln.e("SyncScheduler", (Exception) obj, "Cannot fetch user profile");
                return;
            default:
                throw new IllegalStateException("No callback of kind " + kind);
        }
    }
}
