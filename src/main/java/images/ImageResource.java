package images;

/** A drawable of a ritual image; alternateResId, when set, is the variant full screens prefer. */
public final class ImageResource {
    public final int resId;
    public final Integer alternateResId;

    public ImageResource(int resId, Integer alternateResId) {
        this.resId = resId;
        this.alternateResId = alternateResId;
    }
}
