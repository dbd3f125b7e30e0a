/*
 * Reacts to a profile picture change by logging it and asking the owning tab provider to rebuild
 * its cached tabs.
 */
package auth;

import app.profile.ProfilePictureStore;
import co.sylavik.shared.Ln;
import tabs.TabsProviderImpl;

public final class ProfileChangedListener implements ProfilePictureStore.PictureListener {
    public final UserAuthManager.Listeners outer;

    public ProfileChangedListener(UserAuthManager.Listeners listeners) {
        this.outer = listeners;
    }

    @Override
    public final void onPictureChanged() {
        // Works only when the outer Listeners is a TabsProviderImpl.AuthListeners.
        TabsProviderImpl.AuthListeners authListeners = (TabsProviderImpl.AuthListeners) this.outer;
        authListeners.getClass();
        Ln.i("TabsProviderImpl", "OnProfileChangedListener.onProfileChanged()");
        authListeners.owner.updateCachedTabs2();
    }
}
