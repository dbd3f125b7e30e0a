/*
 * A value object for an info question, holding key, title and subtitle, all three required. It
 * compares and hashes by value against any InfoQuestion through that type's getters.
 */
package app.journal2;

public final class JournalQuestionMoreInfoModel extends InfoQuestion {
    public final String key;
    public final String title;
    public final String subtitle;

    /**
     * Checks run in the order key, title, subtitle, so when several are null the exception names
     * the first one. No field is set until all checks pass.
     */
    public JournalQuestionMoreInfoModel(String key2, String title2, String subtitle2) {
        if (key2 == null) {
            throw new NullPointerException("Null key");
        } else if (title2 == null) {
            throw new NullPointerException("Null title");
        } else if (subtitle2 != null) {
            this.key = key2;
            this.title = title2;
            this.subtitle = subtitle2;
        } else {
            throw new NullPointerException("Null subtitle");
        }
    }

    @Override
    public String key() {
        return this.key;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getSubtitle() {
        return this.subtitle;
    }

    public String toString() {
        return "JournalQuestionMoreInfoModel{key=" + this.key + ", title=" + this.title + ", subtitle=" + this.subtitle + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any InfoQuestion with an equal key, title and subtitle is equal, even one of another
        // class.
        if (!(o instanceof InfoQuestion)) {
            return false;
        }
        InfoQuestion that = (InfoQuestion) o;
        if (!this.key.equals(that.key()) || !this.title.equals(that.getTitle()) || !this.subtitle.equals(that.getSubtitle())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields are mixed in the order key, title, subtitle, each XORed in and then multiplied by
        // 1000003 except the last, so equal objects hash alike.
        return ((((this.key.hashCode() ^ 1000003) * 1000003) ^ this.title.hashCode()) * 1000003) ^ this.subtitle.hashCode();
    }
}
