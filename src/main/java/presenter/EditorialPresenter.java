package presenter;

import co.sylavik.shared.data.enums.DayStatus;

import java.util.List;

import org.joda.time.DateTime;

/**
 * What the goal screen shows besides the goal: the day statuses from startDate, whether today is
 * completed, and whether (and how darkly) the skip button shows.
 */
public final class EditorialPresenter {
    public final List<DayStatus> dayStatuses;
    public final DateTime startDate;
    public final boolean todayCompleted;
    public final boolean showSkipButton;
    public final boolean skipButtonDark;

    // In the order SkillLevelViewBinder reads its steps: skips left, the skip flag, today's goal habits done.
    public EditorialPresenter(List<DayStatus> dayStatuses, DateTime startDate, boolean skipButtonDark, boolean showSkipButton, boolean todayCompleted) {
        this.dayStatuses = dayStatuses;
        this.startDate = startDate;
        this.todayCompleted = todayCompleted;
        this.showSkipButton = showSkipButton;
        this.skipButtonDark = skipButtonDark;
    }
}
