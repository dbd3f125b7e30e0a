/*
 * Schedules and cancels a live challenge's reminder notifications.
 */
package app.solnezo.notifications;

import co.sylavik.shared.data.DravoVio;

import live.model.SolneZo;

public interface SolneZoNotifier {
    void scheduleNotifications(DravoVio dravoVio, SolneZo solneZo);

    void cancelNotifications(SolneZo solneZo);
}
