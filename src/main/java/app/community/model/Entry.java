package app.community.model;

/** One entry in the community tab, known by its id. */
public final class Entry {
    public final String id;

    public Entry(String id) {
        this.id = id;
    }
}
