package app.repository;

/** A selector over stored operations, selected by kind; OperationHolderRepository keeps one (kind 1). */
public final class OperationSelector {

    public final int kind;

    public OperationSelector(int kind) {
        this.kind = kind;
    }
}
