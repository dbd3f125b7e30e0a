package dravovio;

import app.repository.SettingsRepository;

/**
 * Reacts to a track's content becoming reachable again: the internet-required card is enabled in
 * the card store and the notifier hears the track id.
 */
public final class ConnectivityHandler {
    public final SettingsRepository settings;
    public final ConnectivityNotifier notifier;

    public ConnectivityHandler(SettingsRepository settings, ConnectivityNotifier notifier) {
        this.settings = settings;
        this.notifier = notifier;
    }

    /** Told the id of a track whose content could be reached. */
    public interface ConnectivityNotifier {
        void notifyConnectivity(String trackId);
    }
}
