package app.transform;

/** A transform over stored operations, selected by kind; OperationHolderRepository keeps one (kind 2). */
public final class OperationTransform {

    public final int kind;

    public OperationTransform(int kind) {
        this.kind = kind;
    }
}
