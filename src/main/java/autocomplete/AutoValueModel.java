package autocomplete;

/**
 * An auto-completion item: the value it stands for.
 */
public interface AutoValueModel {
    Object getValue();
}
