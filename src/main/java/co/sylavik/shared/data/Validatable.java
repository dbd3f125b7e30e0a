package co.sylavik.shared.data;

/**
 * A model read from JSON that checks its own fields once it is built. validate() throws a
 * RuntimeException describing the first field that is missing or malformed.
 */
public interface Validatable {
    void validate() throws RuntimeException;
}
