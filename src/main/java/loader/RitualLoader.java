package loader;

import tasks.Task;

/** Loads a value by the key of a request, from its repository. */
public final class RitualLoader {
    /** Fetches the value stored under a key. */
    public interface Repository {
        Task fetch(String key);
    }

    /** What to load: the key. */
    public static final class Request {
        public final String key;

        public Request(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public final Repository repository;

    public RitualLoader(Repository repository) {
        this.repository = repository;
    }
}
