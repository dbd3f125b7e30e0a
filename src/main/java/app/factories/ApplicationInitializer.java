/*
 * Wires a deferred dependency once the application is ready; client and listener hold different
 * types depending on ID. ID 0 links a purchase dispatcher to its restore manager, and any other ID
 * registers a connectivity refresher while offline.
 */
package app.factories;

import android.app.Application;

import app.storage2.BooleanProperty;
import app.sync.refresh.ConnectivityRefresher;
import app.tasks2.PurchaseResponseDispatcher;
import app.purchase.restore.PurchaseRestoreManager;

import co.sylavik.app.SylaVikApplication;

import dagger.Lazy;

/**
 * Runs one of several actions when the application is ready, picked by {@code ID}.
 */
public final class ApplicationInitializer implements SylaVikApplication.ApplicationReadyListener {

    public final int ID;
    public final Object client;
    public final Object listener;

    public ApplicationInitializer(int ID, Object client, Object listener) {
        this.ID = ID;
        this.client = client;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onApplicationReady(Application app) {

        switch (ID) {
            case 0:
                PurchaseResponseDispatcher dispatcher = (PurchaseResponseDispatcher) this.client;
                PurchaseRestoreManager purchaseRestoreManager = (PurchaseRestoreManager) this.listener;
                // The restore manager becomes the dispatcher's fallback purchase listener. This
                // cast throws ClassCastException if the manager does not implement
                // PurchasesUpdatedListener.
                dispatcher.fallback = (com.android.billingclient.api.PurchasesUpdatedListener) purchaseRestoreManager;
                break;
            default:
                BooleanProperty isOnline = (BooleanProperty) client;
                Lazy<ConnectivityRefresher> refreshLazyProvider = (Lazy<ConnectivityRefresher>) this.listener;
                // The Lazy is resolved only when the property reads false, so no
                // ConnectivityRefresher is obtained while online. The refresher then listens on
                // its own network source.
                if (!isOnline.getValue()) {
                    ConnectivityRefresher refresher = refreshLazyProvider.get();
                    refresher.network.addListener(refresher);
                }
        }
    }
}
