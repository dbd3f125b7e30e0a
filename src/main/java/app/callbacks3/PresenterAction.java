/*
 * Actions a presenter can hand to PostView.showAction: one carrying an Attachment, one to dismiss
 * and one that does nothing.
 */
package app.callbacks3;

import app.discussion.model.Attachment;

public interface PresenterAction {
    final class DataAction implements PresenterAction {
        public final Attachment data;

        public DataAction(Attachment data) {
            this.data = data;
        }
    }

    final class DismissAction implements PresenterAction {
        /**
         * Stateless, so this one shared instance serves every use, as does the NoOpAction instance
         * below.
         */
        public final static PresenterAction.DismissAction INSTANCE = new PresenterAction.DismissAction();
    }

    final class NoOpAction implements PresenterAction {
        public final static PresenterAction.NoOpAction INSTANCE = new PresenterAction.NoOpAction();
    }
}
