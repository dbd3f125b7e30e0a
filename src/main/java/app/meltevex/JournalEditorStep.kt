package app.meltevex

/**
 * The two cards the journal editor swipes between.
 */
enum class JournalEditorStep {
    IMAGE,
    NOTE,
}
