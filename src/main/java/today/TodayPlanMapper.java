package today;

/**
 * The today plan's mapper the home presenter (TodayPresenter) is built with, one per presenter;
 * nothing is asked of it yet.
 */
public final class TodayPlanMapper {
}
