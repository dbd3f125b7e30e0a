package today;

/**
 * The today plan's card mapper handed to TodayPresenter (SingletonSupplier makes a new one per
 * presenter). The presenter keeps it but reads nothing from it yet.
 */
public final class TodayPlanMapper {
}
