/*
 * Holds a rule engine, an action repository and an operation queue in final fields that the
 * constructor sets once. It also declares an unchecked exception that carries a message and a
 * cause.
 */
package co.sylavik.shared.notification.manager;

import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.RuleEngine;

import app.repository.ActionRepository;

public final class PendingNotificationManager {

    public final RuleEngine ruleEngine;
    public final ActionRepository pendingStore;
    public final OperationQueue operationScheduler;

    public PendingNotificationManager(RuleEngine ruleEngine,
                                      ActionRepository pendingStore,
                                      OperationQueue operationScheduler) {
        this.ruleEngine = ruleEngine;
        this.pendingStore = pendingStore;
        this.operationScheduler = operationScheduler;
    }

    /**
     * Because it extends RuntimeException, methods can throw it without declaring it.
     */
    public static class PendingNotificationManagerException extends RuntimeException {
        public PendingNotificationManagerException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
