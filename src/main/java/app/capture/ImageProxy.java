/*
 * Describes one image frame with its backing Image, metadata, crop, format, size and planes;
 * close() is redeclared without AutoCloseable's checked exception.
 */
package app.capture;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.media.Image;

public interface ImageProxy extends AutoCloseable {

    @Override
    void close();

    Image getImage();

    ImageInfo getImageInfo();

    Rect getCropRect();

    int getFormat();

    int getHeight();

    int getWidth();

    @SuppressLint("ArrayReturn")
    Plane[] getPlanes();

    interface Plane {}

}
