package supportchat;

import android.content.Context;

import app.language.LanguageSettingsScreen;

import auth.UserAuthManager;

import support.FreshchatSetup;

/**
 * The support chat setup bound to the application context that the chat SDK is reached through.
 */
public class FreshchatHost extends FreshchatSetup {
    public final Context context;

    public FreshchatHost(Context context, LanguageSettingsScreen config, UserAuthManager userSession) {
        super(config, userSession);
        this.context = context.getApplicationContext();
    }
}
