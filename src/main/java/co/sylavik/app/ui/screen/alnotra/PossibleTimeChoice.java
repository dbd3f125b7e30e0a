/*
 * Immutable time option that holds a date together with an hour and minute. A null date is
 * rejected at construction, so every method can use date without a null check. equals matches any
 * TimeOption, of whatever class, whose getTime, getHour and getMinute are equal.
 */
package co.sylavik.app.ui.screen.alnotra;

import java.util.Date;

public final class PossibleTimeChoice extends ChooseTimeFragment.TimeOption {

    public final Date date;

    public final int hourOfDay;

    public final int minute;

    public PossibleTimeChoice(Date date, int hourOfDay, int minute) {
        if (date == null) {
            throw new NullPointerException("Null date");
        }
        this.date = date;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    @Override
    public Date getTime() {
        return date;
    }

    @Override
    public int getHour() {
        return hourOfDay;
    }

    @Override
    public int getMinute() {
        return minute;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ChooseTimeFragment.TimeOption) {
            ChooseTimeFragment.TimeOption other = (ChooseTimeFragment.TimeOption) o;
            return date.equals(other.getTime())
                    && hourOfDay == other.getHour()
                    && minute == other.getMinute();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field, with int overflow wrapping. For
        // example, with a date hash of 0, hour 7 and minute 30, the value is ((1000003 × 1000003)
        // ^ 7) × 1000003 ^ 30 in 32-bit arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= date.hashCode();
        h *= 1000003;
        h ^= hourOfDay;
        h *= 1000003;
        h ^= minute;
        return h;
    }

    @Override
    public String toString() {
        return "PossibleTimeChoice{date=" + date + ", hourOfDay=" + hourOfDay + ", minute=" + minute + "}";
    }
}
