package circleedit;

/**
 * The id of a circle that was just created or updated on the server.
 */
public final class CircleIdResult implements model.CircleResult {
    public final String id;

    public CircleIdResult(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return "CircleIdResult{id=" + this.id + "}";
    }
}
