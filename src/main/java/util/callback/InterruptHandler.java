package util.callback;

/**
 * For dealing with {@link InterruptedException}.
 */
public interface InterruptHandler {

	/**
	 * Receives the interrupt, so the caller decides how to react to it.
	 */
	public void onInterrupted(InterruptedException e);
	
}
