package app.repository;

/**
 * One of the operation queue's shared helper instances; kind tells them apart. Nothing reads one
 * yet, so it holds only its kind.
 */
public final class OperationSelector {

    public final int kind;

    public OperationSelector(int kind) {
        this.kind = kind;
    }
}
