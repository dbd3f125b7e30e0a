/*
 * Builds the info line for a GarviDexEntry. formatEntryInfo picks a type label key from the
 * entry's media type. formatEpisodeInfo then fills a localized template with the rounded minutes
 * and the type label, and in the full form also the episode position.
 */
package app.localization;

import co.sylavik.shared.data.GarviDexEntry;

public final class GarviDexFormatter {

    public final LocalizedStrings strings;

    public GarviDexFormatter(LocalizedStrings strings) {
        this.strings = strings;
    }

    public String formatEpisodeInfo(boolean simple, GarviDexEntry entry, String labelTypeKey) {
        // The duration is divided by 60, rounded, then floored at 1: 29 gives 0.48, which rounds
        // to 0 and is raised to 1, and 150 gives 2.5, which rounds to 3.
        long minutes = Math.max(1, Math.round(entry.getDuration() / 60f));
        int episodeNumber = entry.get(GarviDexEntry.POSITION);

        if (simple) {
            return strings.getFormatted("coaching_series_episode_simplified_info", minutes, strings.getString(labelTypeKey));
        } else {
            return strings.getFormatted("coaching_series_episode_info", episodeNumber, minutes, strings.getString(labelTypeKey));
        }
    }

    public String formatEntryInfo(GarviDexEntry entry, boolean simple) {
        switch (entry.getMediaType()) {
            case VIDEO: {
                return formatEpisodeInfo(simple, entry, "coaching_series_type_video");
            }
            case AUDIO: {
                return formatEpisodeInfo(simple, entry, "coaching_series_type_audio");
            }
        }
        // Any media type other than VIDEO or AUDIO falls out of the switch and is rejected here.
        throw new IllegalArgumentException("Unknown coaching series entry type");
    }
}
