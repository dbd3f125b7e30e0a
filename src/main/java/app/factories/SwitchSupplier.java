/*
 * Returns, by ID, the scheduler held as source itself, the remote config value for premium, or a
 * label naming the current onboarding.
 */
package app.factories;

import app.notifications2.NotificationScheduler;

import co.sylavik.shared.billing.BillingClient;
import util.supplier.Supplier2;

import onboarding4.OnboardingPresenter2;

/**
 * Supplies one of several values, picked by {@code ID}.
 */
public final class SwitchSupplier implements Supplier2, com.google.common.base.Supplier {

    public final int ID;
    public final Object source;

    public SwitchSupplier(Object source, int id) {
        ID = id;
        this.source = source;
    }

    @Override
    public Object get() {
        switch (ID) {
            case 0:
                // The cast only checks the type; each call returns the same source object.
                return ((NotificationScheduler) source);
            case 1:
                return ((BillingClient) source).remoteConfig.getString("premium");
            default:
                OnboardingPresenter2 presenter = (OnboardingPresenter2) source;
                // Example: an onboarding whose id is morning gives Onboarding: 'morning'.
                return "Onboarding: '" + presenter.onboarding.getId() + "'";
        }
    }
}
