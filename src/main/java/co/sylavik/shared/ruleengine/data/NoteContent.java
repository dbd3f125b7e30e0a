package co.sylavik.shared.ruleengine.data;

/**
 * The note offered for a habit, as a rule script fills it in (it sees this object as "content"):
 * a title and the text the note starts with.
 */
public class NoteContent {
    private String title;
    private String prefilledText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrefilledText() {
        return prefilledText;
    }

    public void setPrefilledText(String prefilledText) {
        this.prefilledText = prefilledText;
    }
}
