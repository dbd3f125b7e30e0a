package value;

/**
 * A ritual's identifier in one of its forms: a numeric id, a ritual type or a tag.
 */
public interface PropertyValue {
}
