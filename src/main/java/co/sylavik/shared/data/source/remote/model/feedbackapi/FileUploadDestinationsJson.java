/*
 * Wraps the list of upload destinations and finds one by exact file name.
 */
package co.sylavik.shared.data.source.remote.model.feedbackapi;

import java.util.List;
import java.util.Optional;

public class FileUploadDestinationsJson {
    private List<FileUploadDestinationJson> destinations;

    public List<FileUploadDestinationJson> getDestinations() {
        return destinations;
    }

    /**
     * Streams in list order and returns the first destination whose file name is String.equals to
     * the argument, or an empty Optional. A null list or a null destination file name throws
     * NullPointerException.
     */
    public Optional<FileUploadDestinationJson> destinationForFileName(String fileName) {
        return destinations.stream()
                .filter(destination -> destination.getFileName().equals(fileName))
                .findFirst();
    }

    /**
     * Applies the same equality test as the filter above, as a static helper; a destination with a
     * null file name throws.
     */
    public static boolean matchesFileName(String fileName, FileUploadDestinationJson destination) {
        return destination.getFileName().equals(fileName);
    }
}
