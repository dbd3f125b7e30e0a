package app.settings;

/** Settings of the context component. */
public final class ComponentSettings {
}
