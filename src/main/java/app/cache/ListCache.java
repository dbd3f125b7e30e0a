package app.cache;

import java.util.List;

/** Holds the latest loaded list; readers and writers swap or read it under lock. */
public final class ListCache {
    public final Object lock = new Object();
    public List items;
}
