/*
 * Once the application reports that it is ready, installs the given HoldoutProvider into the
 * repository's config field. It first asserts that the field is still null, so a second
 * registration on the same repository is reported by the assertion.
 */
package app.remoteconfig;

import android.app.Application;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.util.RuntimeAssert;

import holdout.HoldoutProvider;
import holdout.HoldoutRepository;

public final class ListenerRegistrar implements SylaVikApplication.ApplicationReadyListener {
    public final HoldoutRepository holder;

    public final HoldoutProvider listener;

    public ListenerRegistrar(HoldoutRepository holder, HoldoutProvider listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onApplicationReady(Application application) {
        HoldoutRepository holdoutRepository = this.holder;
        RuntimeAssert.assertNull(holdoutRepository.config, "Listener already registered!");
        holdoutRepository.config = this.listener;
    }
}
