/*
 * Describes a default ritual time as a name with an hour and a minute; validate accepts either a
 * named entry with no time at all, or a complete hour and minute within range.
 */
package co.sylavik.shared.data.ritual.remote;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Objects;

public class RitualDefaultConfig implements Validatable {
    private String name;

    private Integer hour;
    private Integer minute;

    public static RitualDefaultConfig newInstance(String name, Integer hour, Integer minute) {
        RitualDefaultConfig self = new RitualDefaultConfig();
        self.name = name;
        self.hour = hour;
        self.minute = minute;

        return self;
    }

    public Integer getHour() {
        return hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public String getName() {
        return name;
    }

    @Override
    public void validate() {
        // A named config without any time needs no check; otherwise both hour and minute must be valid.
        if (!StringUtils.isEmpty(name) && hour == null && minute == null) {
            return;
        }
        // Reached when name is empty or either time part is set, so hour 7 with a null minute
        // throws a NullPointerException here.
        Objects.requireNonNull(hour);
        Objects.requireNonNull(minute);

        // Inclusive 24-hour bounds: 23:59 passes, while hour 24 or minute 60 fails.
        CommonUtils.checkArgument(hour >= 0 && hour <= 23);
        CommonUtils.checkArgument(minute >= 0 && minute <= 59);
    }
}
