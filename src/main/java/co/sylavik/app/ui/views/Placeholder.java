/*
 * Empty final class with no members and no behaviour.
 */
package co.sylavik.app.ui.views;

public final class Placeholder {

}
