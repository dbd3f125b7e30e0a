/*
 * Reacts to storage writes to the four profile keys full_name, profilePictureUrl, bio and
 * isPrivate by asking the owning tab provider to rebuild its cached tabs. Writes to any other key
 * are ignored.
 */
package auth;

import app.storage2.BaseStorage;
import co.sylavik.shared.Ln;
import tabs.TabsProviderImpl;

public final class FieldChangeListener implements BaseStorage.ChangeListener {
    public final UserAuthManager.Listeners outer;

    public FieldChangeListener(UserAuthManager.Listeners listeners) {
        this.outer = listeners;
    }

    @Override
    public final void onChanged(BaseStorage baseStorage, String str) {
        if (str.equals("full_name") || str.equals("profilePictureUrl") || str.equals("bio") || str.equals("isPrivate")) {
            // The outer Listeners must be a TabsProviderImpl.AuthListeners, or the cast throws.
            TabsProviderImpl.AuthListeners authListeners = (TabsProviderImpl.AuthListeners) this.outer;
            authListeners.getClass();
            Ln.i("TabsProviderImpl", "OnProfileChangedListener.onProfileChanged()");
            authListeners.owner.updateCachedTabs2();
        }
    }
}
