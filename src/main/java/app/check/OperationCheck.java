package app.check;

/** A check over stored operations, selected by kind; OperationHolderRepository keeps one (kind 4). */
public final class OperationCheck {

    public final int kind;

    public OperationCheck(int kind) {
        this.kind = kind;
    }
}
