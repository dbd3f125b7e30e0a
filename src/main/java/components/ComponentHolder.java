package components;

/**
 * Makes a component when it is first asked for.
 */
public interface ComponentHolder {
    Object create();
}
