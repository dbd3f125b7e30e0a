package imageloading;

import app.image.ImageLoader;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Loads an image by its path or url into a target through Picasso. Called on the main thread, as
 * Picasso requires for into().
 */
public final class PicassoImageLoader implements ImageLoader {
    public final Picasso picasso;

    public PicassoImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public void load(String path, Target target) {
        picasso.load(path).into(target);
    }
}
