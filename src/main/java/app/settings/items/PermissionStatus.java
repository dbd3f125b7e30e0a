/*
 * Three permission states: not determined, denied or authorized.
 */
package app.settings.items;

public enum PermissionStatus {
    NOT_DETERMINED,
    DENIED,
    AUTHORIZED
}
