/*
 * Content of one list section: its texts, an image with an optional aspect ratio, and its
 * subsections. Validation only constrains the ratio.
 */
package co.sylavik.shared.mvp.skilltracklist.domain.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;

public class DravoVioListSection implements Validatable {
    private String description;
    private String image;
    private Double imageRatio;
    private List<DravoVioListSubsection> subsections;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public Double getImageRatio() {
        return imageRatio;
    }

    public List<DravoVioListSubsection> getSubsections() {
        return subsections;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void validate() throws RuntimeException {
        // A missing ratio is allowed. A present ratio must be strictly positive, so 1.5 passes
        // while 0.0, any negative value and NaN fail, because NaN > 0 is false.
        if (this.imageRatio != null) {
            CommonUtils.checkArgumentMessage(
                    this.imageRatio > 0,
                    "Ratio cannot be zero or negative"
            );
        }
    }
}
