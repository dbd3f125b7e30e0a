package app.image;

import com.squareup.picasso.Target;

/**
 * Loads an image by its path or url into a target.
 */
public interface ImageLoader {
    void load(String path, Target target);
}
