package app.dispatch5;

import app.tabs.navigation.TabsPresenter;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeStatusProvider;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeStatusProvider;
import tasks.Continuation;
import tasks.Task;

/**
 * A step after a badge evaluation, picked by kind. Kind 21: the editorial badge was evaluated
 * again; when its status moved away from the one before (argument), the subscribed tabs presenter
 * rebinds its badges.
 */
public final class FragmentTransactions implements Continuation {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public FragmentTransactions(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object then(Task task) {
        EditorialBadgeStatusProvider provider = (EditorialBadgeStatusProvider) owner;
        EditorialBadgeStatusProvider.EditorialStatus previous = (EditorialBadgeStatusProvider.EditorialStatus) argument;
        if (provider.status != previous) {
            TabBadgeStatusProvider.BadgeStatusListener listener;
            synchronized (provider.lock) {
                listener = provider.statusListener2;
            }
            if (listener != null) {
                ((TabsPresenter) listener).bindBadges();
            }
        }
        return null;
    }
}
