package app.di;

import analytics.Analytics;

import app.storage2.BaseStorage;

/**
 * Watches the user storage: a change of a daily coaching progress entry updates the analytics
 * user properties.
 */
public final class DailyProgressListener implements BaseStorage.ChangeListener {
    @Override
    public void onChanged(BaseStorage storage, String key) {
        if (key != null && key.startsWith("dailyCoachingProgress_")) {
            Analytics.updateUserProperties();
        }
    }
}
