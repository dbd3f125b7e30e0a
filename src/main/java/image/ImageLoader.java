package image;

import app.transport.TransportBackend;

import com.squareup.picasso.Picasso;

/**
 * Loads images with Picasso; the transport backend is the one image requests go through.
 */
public final class ImageLoader {
    public final Picasso picasso;
    public final TransportBackend backend;

    public ImageLoader(Picasso picasso, TransportBackend backend) {
        this.picasso = picasso;
        this.backend = backend;
    }
}
