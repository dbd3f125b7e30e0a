package app.journal;

import app.datetime.NowSource;
import app.journal.content.NoteContentProvider;
import app.journal.content.WriteInJournalPromptProvider;
import app.keyword.KeywordResolver;
import co.sylavik.shared.config.Feature;

/**
 * What a habit's journal prompt note is built from: the feature flag, the clock, the
 * write-in-journal prompt, the habit's note content, and the keyword resolver that fills in
 * {{HABIT}}.
 */
public final class JournalPromptConfig {
    public final Feature features;
    public final NowSource clock;
    public final WriteInJournalPromptProvider promptProvider;
    public final NoteContentProvider noteContentProvider;
    public final KeywordResolver templateEngine;

    public JournalPromptConfig(Feature features, NowSource clock, WriteInJournalPromptProvider promptProvider,
                               NoteContentProvider noteContentProvider, KeywordResolver templateEngine) {
        this.features = features;
        this.clock = clock;
        this.promptProvider = promptProvider;
        this.noteContentProvider = noteContentProvider;
        this.templateEngine = templateEngine;
    }
}
