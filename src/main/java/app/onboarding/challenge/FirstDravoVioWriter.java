package app.onboarding.challenge;

import app.dailycheck.RitualResolver;
import app.storage2.UserStorage;
import app.tasks3.TaskCallable;

import login.LoginChainFunction;

import tasks.Task;

public final class FirstDravoVioWriter {
    public final RitualResolver dravoVioStore;
    public final UserStorage userStore;

    public FirstDravoVioWriter(UserStorage userStore, RitualResolver dravoVioStore) {
        this.userStore = userStore;
        this.dravoVioStore = dravoVioStore;
    }

    /**
     * The id is always written, null included. The background follow-up runs only for a non-null
     * id. AlnoTraVerifier throws if this id is not set.
     */
    public final void saveFirstDravoVioId(String dravoVioId) {
        this.userStore.preferences.putString("firstDravoVioId", dravoVioId);
        if (dravoVioId != null) {
            RitualResolver dravoVioStore = this.dravoVioStore;
            Task.callInBackground(new TaskCallable(13, dravoVioStore, dravoVioId)).continueWith(new LoginChainFunction(this, 5));
        }
    }
}
