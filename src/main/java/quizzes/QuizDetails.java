/*
 * An immutable record of six strings for one quiz. The constructor sets each public final field
 * once, the getters return them unchanged, and toString prints them all.
 */
package quizzes;

/**
 * A stored quiz as the screens show it: every field is required.
 */
public final class QuizDetails {
    public final String uid;
    public final String title;
    public final String subtitle;
    public final String imageUri;
    public final String content;
    public final String accentColor;

    /**
     * Arguments are stored as given, in declared order, so swapping two adjacent strings at a call
     * site still compiles.
     */
    public QuizDetails(String uid, String title, String subtitle, String imageUri, String content, String accentColor) {
        this.uid = uid;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUri = imageUri;
        this.content = content;
        this.accentColor = accentColor;
    }

    public String getUid() {
        return this.uid;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getImageUri() {
        return this.imageUri;
    }

    public String getContent() {
        return this.content;
    }

    public String getAccentColor() {
        return this.accentColor;
    }

    @Override
    public String toString() {
        // Every field is printed in full, content included, and a null field prints as the text
        // null.
        return "QuizDetails{uid=" + this.uid + ", title=" + this.title + ", subtitle=" + this.subtitle
                + ", imageUri=" + this.imageUri + ", content=" + this.content + ", accentColor=" + this.accentColor + "}";
    }
}
