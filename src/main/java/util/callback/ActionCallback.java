/*
 * A callback with two outcomes: one method for success and one for failure.
 */
package util.callback;

public interface ActionCallback {
	public void onSuccess();
	public void onFailure();
}
