package imaging;

import com.squareup.picasso.Callback;

/**
 * Callbacks for image loads.
 */
public final class ImageCallbacks {

    private ImageCallbacks() {
    }

    /**
     * A Picasso callback whose two outcomes do nothing unless overridden.
     */
    public abstract static class ImageLoadCallback implements Callback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Exception e) {
        }
    }
}
