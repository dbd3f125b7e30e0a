package app.today.model;

/**
 * Placeholder item whose fields are all null. getUid dereferences the null journeyCard, so it must
 * not be called.
 */
public final class EmptyTodayPlanItem extends JourneyItem {

    protected EmptyTodayPlanItem() {
        super(null, null, null, null, null, null, null);
    }
}
