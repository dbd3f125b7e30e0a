/*
 * Exposes a string uid for any type that implements it.
 */
package app.todaycard;

public interface UidHolder {
    String getUid();
}
