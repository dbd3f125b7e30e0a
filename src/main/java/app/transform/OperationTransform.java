package app.transform;

/**
 * One of the operation queue's shared helper instances; kind tells them apart. Nothing reads one
 * yet, so it holds only its kind.
 */
public final class OperationTransform {

    public final int kind;

    public OperationTransform(int kind) {
        this.kind = kind;
    }
}
