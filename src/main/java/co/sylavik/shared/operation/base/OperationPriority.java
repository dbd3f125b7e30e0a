package co.sylavik.shared.operation.base;

/** How an operation is scheduled: ahead of others, normally, or as part of a sync. */
public enum OperationPriority {
    HIGH,
    NORMAL,
    SYNC
}
