package app.journal2;

import java.util.List;

/**
 * A journal question answered with tags, each tag belonging to a tag category. The journal config
 * collects the categories of its main questions' tags.
 */
public interface TagQuestionModel extends JournalEntryModel {

    List<? extends Tag> getTags();

    /** One tag a tag question offers. */
    interface Tag {
        String getCategoryId();
    }
}
