/*
 * Navigation destinations; HOME is the only one defined.
 */
package app.navigation;

public enum NavigationTarget {
    HOME
}
