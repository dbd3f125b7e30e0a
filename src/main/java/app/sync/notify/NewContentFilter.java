package app.sync.notify;

import java.util.function.Predicate;

/**
 * True for an id that is not yet known. Type 0 checks knownGarviDexIds. Every other value
 * checks knownTrainingIds. The chosen set must be assigned before test is called.
 */
public final class NewContentFilter implements Predicate {
    public final int filterType;
    public final NewContentNotifier notifier;

    public NewContentFilter(NewContentNotifier newContentNotifier, int i) {
        this.filterType = i;
        this.notifier = newContentNotifier;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.filterType;
        NewContentNotifier newContentNotifier = this.notifier;
        switch (i) {
            case 0:
                // The argument is cast to String, so a non-String input throws ClassCastException.
                return !newContentNotifier.knownGarviDexIds.contains((String) obj);
            default:
                return !newContentNotifier.knownTrainingIds.contains((String) obj);
        }
    }
}
