package co.sylavik.shared.ruleengine.data;

/**
 * A header's title and subtitle, as a rule script writes them.
 */
public class WelcomeHeaderContent {
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
