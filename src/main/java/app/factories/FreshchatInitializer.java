/*
 * source is a Lazy for ID 0 and a FreshchatSetup for any other ID. ID 0 wraps the Lazy in
 * ConfigPrefetchCallable with code 0, whose call resolves it as a RitualSyncer and runs syncNow.
 * Other IDs read the app id, key and domain from string resources before initialising the SDK.
 */
package app.factories;

import android.app.Application;
import android.content.Context;

import co.thefab.mind.R;
import co.sylavik.app.SylaVikApplication;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;

import dagger.Lazy;

import support.FreshchatSetup;
import supportchat.FreshchatHost;

import tasks.Task;

/**
 * Starts a background sync or sets up Freshchat when the application is ready, picked by {@code ID}.
 */
public final class FreshchatInitializer implements SylaVikApplication.ApplicationReadyListener {

    public final int ID;
    public final Object source;

    public FreshchatInitializer(Object source, int id) {
        ID = id;
        this.source = source;
    }

    @Override
    public void onApplicationReady(Application app) {
        switch (ID) {
            case 0:
                Lazy ritualSyncerProvider = (Lazy) this.source;
                // The returned Task is not kept, so this listener neither waits for the sync nor
                // sees it fail.
                Task.callInBackground(new ConfigPrefetchCallable(ritualSyncerProvider, 0));
                break;
            default:
                FreshchatSetup setup = (FreshchatSetup) this.source;
                // The setup object must also be a FreshchatHost, because its context is read
                // through that cast.
                Context context = ((FreshchatHost) setup).context;
                FreshchatConfig freshchatConfig = new FreshchatConfig(context.getString(R.string.freshchat_app_id), context.getString(R.string.freshchat_app_key));
                freshchatConfig.setDomain(context.getString(R.string.freshchat_domain));
                freshchatConfig.setCameraCaptureEnabled(false);
                freshchatConfig.setGallerySelectionEnabled(false);
                Freshchat freshChat = Freshchat.getInstance(context);
                freshChat.init(freshchatConfig);
                break;
        }
    }
}
