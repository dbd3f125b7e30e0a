package journallist;

import tutorial.TutorialState;

/**
 * State of the journal list screen.
 */
public abstract class JournalListState {

    public abstract TutorialState getTutorialState();

    public abstract JournalListStateImpl.Builder toBuilder();
}
