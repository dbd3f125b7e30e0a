/*
 * Implements both lifecycle callbacks as no-ops that only write an info log line saying they are
 * not implemented for Android.
 */
package app.factories;

import app.dailycheck.SkillLifecycle;

import co.sylavik.shared.Ln;

public final class UnsupportedLocalizationProvider implements SkillLifecycle {
    @Override
    public void onStart() {
        Ln.i("GoldenTriangleLocalizationProviderImpl", "Not implemented for Android");
    }

    @Override
    public void onStop() {
        Ln.i("GoldenTriangleLocalizationProviderImpl", "Not implemented for Android");
    }
}
