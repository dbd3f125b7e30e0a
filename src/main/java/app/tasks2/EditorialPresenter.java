package app.tasks2;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Keeps the purchase time of each product id the store reported; SwitchTask kind 0 fills it.
 */
public final class EditorialPresenter {
    public final Map<String, DateTime> purchaseDates = new HashMap<>();
}
