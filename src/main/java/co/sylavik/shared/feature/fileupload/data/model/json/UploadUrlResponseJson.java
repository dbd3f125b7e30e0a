/*
 * Holds a single url whose validate call throws through Checks when it is null; an empty string
 * passes.
 */
package co.sylavik.shared.feature.fileupload.data.model.json;

import co.sylavik.shared.data.Validatable;

import java.io.Serializable;

import checks.Checks;

public class UploadUrlResponseJson implements Serializable, Validatable {

    public String url;

    @Override
    public void validate() throws RuntimeException {
        Checks.checkNotNull(url, "url==null");
    }
}
