package coaching;

import co.sylavik.shared.data.DailyCoaching;

/**
 * What a daily coaching notification shows: its title, subtitle and image, and the hook called once
 * it is shown.
 */
public interface DailyCoachingNotificationContentProvider {
    String getTitle(DailyCoaching dailyCoaching);

    void onContentShown(DailyCoaching dailyCoaching);

    String getSubtitle2(DailyCoaching dailyCoaching);

    String getImageUrl(DailyCoaching dailyCoaching);
}
