package home.items;

import co.sylavik.shared.data.enums.DailyCoachingType;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * A coaching card tied to a time; its key depends on the id alone.
 */
public final class DailyCoachingItem extends DatedItem {

    public final String title;
    public final String subtitle;
    public final String cta;
    public final String deeplink;
    public final String id;
    public final DailyCoachingType state;
    public final String image;
    public final String tag;
    public final String label;
    public final String footer;
    public final String duration;
    public final boolean completed;

    public DailyCoachingItem(DateTime time, String title, String subtitle, String cta, String deeplink, String id, DailyCoachingType state, String image, String tag, String label, String footer, String duration, boolean completed) {
        // Always dismissable. The time takes part in DatedItem's equality.
        super(time, true);
        this.title = title;
        this.subtitle = subtitle;
        this.cta = cta;
        this.deeplink = deeplink;
        this.id = id;
        this.state = state;
        this.image = image;
        this.tag = tag;
        this.label = label;
        this.footer = footer;
        this.duration = duration;
        this.completed = completed;
    }

    @Override
    public final String getKey() {
        // Only the id forms the key, so changes to state, completion or text keep the same key.
        return "DailyCoaching_" + id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof passes subclasses, but super.equals still requires exactly the same class.
        if (!(o instanceof DailyCoachingItem)) return false;
        if (!super.equals(o)) return false;
        DailyCoachingItem dailyCoaching = (DailyCoachingItem) o;
        return completed == dailyCoaching.completed && Objects.equals(title, dailyCoaching.title) && Objects.equals(subtitle, dailyCoaching.subtitle) && Objects.equals(cta, dailyCoaching.cta) && Objects.equals(deeplink, dailyCoaching.deeplink) && Objects.equals(id, dailyCoaching.id) && state == dailyCoaching.state && Objects.equals(image, dailyCoaching.image) && Objects.equals(tag, dailyCoaching.tag) && Objects.equals(label, dailyCoaching.label) && Objects.equals(footer, dailyCoaching.footer) && Objects.equals(duration, dailyCoaching.duration);
    }

    @Override
    public final int hashCode() {
        // super.hashCode() covers only the dismissable flag. Time is compared in equals but not
        // hashed, which stays consistent.
        return Objects.hash(super.hashCode(), title, subtitle, cta, deeplink, id, state, image, tag, label, footer, duration, completed);
    }
}
