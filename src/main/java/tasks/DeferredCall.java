package tasks;

import java.util.concurrent.Callable;

import app.campaign.install.CampaignTracker;
import app.campaign2.CampaignInstallParameters;
import app.repository.ScheduleRepository;
import app.screen.InterstitialPresenter;
import app.screen.TimelineLoader;
import app.storage2.BaseStorage;

/**
 * A background job picked by kind; the kind fixes the runtime type of target.
 * 5: a random daily alarm of a ScheduleRepository. 15: the install attribution kept by a
 * CampaignTracker. 17: the start habit of an
 * InterstitialPresenter's current ritual, cached on the presenter. Other kinds have no job and
 * fail the task.
 */
public final class DeferredCall implements Callable {
    public final Object target;
    public final int kind;

    public DeferredCall(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 5:
                // The daily alarm the reminder store picks at random; null when there is none.
                return ((ScheduleRepository) target).findRandomDailyAlarm();
            case 15: {
                // Values are stored under "campaign_install_<property>". A missing fbc or fbp is
                // sent as an empty string; a missing UTM value stays null.
                BaseStorage storage = ((CampaignTracker) target).analytics.storage;
                return new CampaignInstallParameters(
                        storage.getString("campaign_install_fbc", ""),
                        storage.getString("campaign_install_fbp", ""),
                        storage.getString("campaign_install_utm_source", null),
                        storage.getString("campaign_install_utm_medium", null),
                        storage.getString("campaign_install_utm_campaign", null),
                        storage.getString("campaign_install_utm_term", null),
                        storage.getString("campaign_install_utm_content", null));
            }
            case 17: {
                // Filters the current ritual's habits for now and caches the first id, which the
                // item detail is opened at.
                InterstitialPresenter presenter = (InterstitialPresenter) target;
                return new TimelineLoader(presenter, presenter.currentItem.getId(),
                        presenter.tracker.clock.now()).call();
            }
            default:
                throw new IllegalArgumentException("No deferred job for kind " + kind);
        }
    }
}
