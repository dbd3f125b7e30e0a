package co.sylavik.shared.data.source.remote.model.feedbackapi;

/**
 * Where one attached file is uploaded: the file's name and the URL to write it to.
 */
public class FileUploadDestinationJson {
    private String fileName;
    private String url;

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
}
