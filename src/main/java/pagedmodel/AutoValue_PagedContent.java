/*
 * Value class for a paged content. The constructor rejects null pages. equals and hashCode use all
 * three fields, so equal values give equal hashes. PagedContentBuilder starts empty or from an
 * existing instance, and build makes a new instance from its values.
 */
package pagedmodel;

import app.contentpage.AutoValueBase;

import java.util.List;

/**
 * Immutable value. pages must be non-null, since equals and hashCode dereference it; the
 * full-screen video url and theme color may be null.
 */
public final class AutoValue_PagedContent extends PagedContent {
    public final List<AutoValueBase> pages;
    public final String fullScreenBackgroundVideoUrl;
    public final String fullScreenThemeColor;

    public AutoValue_PagedContent(List<AutoValueBase> pages, String fullScreenBackgroundVideoUrl, String fullScreenThemeColor) {
        if (pages == null) {
            throw new NullPointerException("Null pages");
        }
        this.pages = pages;
        this.fullScreenBackgroundVideoUrl = fullScreenBackgroundVideoUrl;
        this.fullScreenThemeColor = fullScreenThemeColor;
    }

    @Override
    public final List<AutoValueBase> getPages() {
        return this.pages;
    }

    @Override
    public final String getFullScreenBackgroundVideoUrl() {
        return this.fullScreenBackgroundVideoUrl;
    }

    @Override
    public final String getFullScreenThemeColor() {
        return this.fullScreenThemeColor;
    }

    @Override
    public final PagedContentBuilder toBuilder() {
        // The builder is a copy, so changing it leaves this instance untouched.
        return new PagedContentBuilder(this);
    }

    /**
     * Any PagedContent can be equal to this instance, not only this class, because the other
     * object's fields are read through its getters.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof PagedContent) {
            PagedContent that = (PagedContent) o;
            // The two strings are compared null-safely: null equals only null.
            return this.pages.equals(that.getPages())
                    && (this.fullScreenBackgroundVideoUrl == null ? that.getFullScreenBackgroundVideoUrl() == null : this.fullScreenBackgroundVideoUrl.equals(that.getFullScreenBackgroundVideoUrl()))
                    && (this.fullScreenThemeColor == null ? that.getFullScreenThemeColor() == null : this.fullScreenThemeColor.equals(that.getFullScreenThemeColor()));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing in the field's hash,
        // with null counting as 0. With both strings null, h = (((1000003 ^ pagesHash) * 1000003)
        // ^ 0) * 1000003 ^ 0. The int arithmetic wraps on overflow.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.pages.hashCode();
        h$ *= 1000003;
        h$ ^= this.fullScreenBackgroundVideoUrl == null ? 0 : this.fullScreenBackgroundVideoUrl.hashCode();
        h$ *= 1000003;
        h$ ^= this.fullScreenThemeColor == null ? 0 : this.fullScreenThemeColor.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "PagedContent{pages=" + this.pages + ", fullScreenBackgroundVideoUrl=" + this.fullScreenBackgroundVideoUrl + ", fullScreenThemeColor=" + this.fullScreenThemeColor + "}";
    }

    public static final class PagedContentBuilder {
        public List<AutoValueBase> pages;
        public String fullScreenBackgroundVideoUrl;
        public String fullScreenThemeColor;

        public PagedContentBuilder() {
        }

        /**
         * Takes the source's three values through its getters; the pages list itself is shared
         * with the source, not rebuilt.
         */
        public PagedContentBuilder(PagedContent source) {
            this.pages = source.getPages();
            this.fullScreenBackgroundVideoUrl = source.getFullScreenBackgroundVideoUrl();
            this.fullScreenThemeColor = source.getFullScreenThemeColor();
        }

        public final AutoValue_PagedContent build() {
            // A builder made with the no-argument constructor and never given pages fails here
            // with IllegalStateException, before the constructor's null check can run.
            if (this.pages == null) {
                throw new IllegalStateException("Missing required properties: pages");
            }
            return new AutoValue_PagedContent(this.pages, this.fullScreenBackgroundVideoUrl, this.fullScreenThemeColor);
        }
    }
}
