package options;

/** One entry of a choice list: its key, the title shown and whether it is selected. */
public final class SelectableOption {
    public final String key;
    public final String title;
    public boolean selected;

    public SelectableOption(String key, String title, boolean selected) {
        this.key = key;
        this.title = title;
        this.selected = selected;
    }
}
