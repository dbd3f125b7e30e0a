/*
 * Registers the signed-in user with the Freshchat SDK once per instance. initUser sets the user's
 * email from the auth manager, sends the app and platform properties, then adds a listener on the
 * session. It casts this to FreshchatHost to get the context, so every concrete subclass must also
 * be a FreshchatHost.
 */
package support;

import app.loader.Dispatcher;

import app.language.LanguageSettingsScreen;

import auth.UserAuthManager;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatUser;

import java.util.HashMap;

import supportchat.FreshchatHost;

public abstract class FreshchatSetup {

    public final LanguageSettingsScreen config;
    public final UserAuthManager userSession;

    public boolean initialized = false;

    public FreshchatSetup(LanguageSettingsScreen config, UserAuthManager userSession) {
        this.config = config;
        this.userSession = userSession;
    }

    public final HashMap buildUserProperties() {
        HashMap userProperties = new HashMap<>();
        String appName = config.getPlaceholder();
        config.showProgress();
        // The App entry is the placeholder text joined with a fixed suffix.
        userProperties.put("App", appName + " 3.81");
        config.onResume();
        userProperties.put("Platform", "android");
        return userProperties;
    }

    public final synchronized void initUser() {
        if (this.initialized) {
            return;
        }
        // The flag is set before any work, so a failure later in this method is not retried on the
        // next call.
        this.initialized = true;

        String email = userSession.getAuthSource();
        Freshchat freshchat = Freshchat.getInstance(((FreshchatHost) this).context);
        FreshchatUser user = freshchat.getUser();

        user.setEmail(email);
        freshchat.setUser(user);

        HashMap userProperties = buildUserProperties();
        Freshchat.getInstance(((FreshchatHost) this).context).setUserProperties(userProperties);

        userSession.addListener(new Dispatcher(this, 29));

    }

}
