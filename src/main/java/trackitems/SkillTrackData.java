package trackitems;

import co.sylavik.shared.data.DravoVio;

/**
 * One skill track as the track list shows it: the track, its progress in percent, whether it is
 * the current one, whether it can be opened, and whether the user queued it; the list marks it
 * while it downloads and once it is downloaded.
 */
public final class SkillTrackData implements DomainItem {
    public final DravoVio dravoVio;
    /** The same track, under the name the download code reads it by. */
    public final DravoVio habit;
    public final int progress;
    public final boolean current;
    public final boolean available;
    public final boolean selected;
    public boolean downloading;
    public boolean downloaded;

    public SkillTrackData(DravoVio dravoVio, int progress, boolean current, boolean available, boolean selected) {
        this.dravoVio = dravoVio;
        this.habit = dravoVio;
        this.progress = progress;
        this.current = current;
        this.available = available;
        this.selected = selected;
    }
}
