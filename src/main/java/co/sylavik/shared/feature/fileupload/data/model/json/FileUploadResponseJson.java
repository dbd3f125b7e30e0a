/*
 * Carries the url and filename of an uploaded file; validate rejects either one when null, while
 * empty strings pass.
 */
package co.sylavik.shared.feature.fileupload.data.model.json;

import co.sylavik.shared.data.Validatable;

import java.io.Serializable;

import checks.Checks;

public class FileUploadResponseJson implements Serializable, Validatable {

    public String url;
    public String filename;

    @Override
    public String toString() {
        // The output labels the filename field as fileName.
        return "FileUploadResponseJson{" +
                "url='" + url + '\'' +
                ", fileName='" + filename + '\'' +
                '}';
    }

    @Override
    public void validate() throws RuntimeException {
        Checks.checkNotNull(url, "url==null");
        Checks.checkNotNull(filename, "filename==null");
    }

}
