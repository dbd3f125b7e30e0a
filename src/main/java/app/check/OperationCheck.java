package app.check;

/**
 * One of the operation queue's shared helper instances; kind tells them apart. Nothing reads one
 * yet, so it holds only its kind.
 */
public final class OperationCheck {

    public final int kind;

    public OperationCheck(int kind) {
        this.kind = kind;
    }
}
