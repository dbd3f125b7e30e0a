package co.sylavik.shared.data.enums;

/**
 * The design colour group a user is shown (switched from the debug settings). Its groups come
 * with the design configuration; none is known to the app yet.
 */
public enum DesignColorGroup {
}
