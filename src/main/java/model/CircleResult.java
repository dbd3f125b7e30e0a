package model;

/** A circle as saved by the create or edit screen; the description step shows its description. */
public class CircleResult {

    private final String description;

    public CircleResult(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
