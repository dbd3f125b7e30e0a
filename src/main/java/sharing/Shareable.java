package sharing;

/**
 * Content that can be identified and saved under an image file name.
 */
public interface Shareable {

    /**
     * @return
     *      Text that uniquely identifies this shareable object.
     */
    String getIdentifier();

    /**
     * @return
     *      Name of the image file used when the content is saved.
     */
    String getImageNameForSaving();
}
