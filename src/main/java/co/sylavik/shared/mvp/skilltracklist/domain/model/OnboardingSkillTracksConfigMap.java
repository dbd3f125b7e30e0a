/*
 * Map from an id to the onboarding display content for that entry, validated as a whole. The map
 * must be non-empty, and each entry's value must carry non-null title, subtitle and image. The
 * value type defines equality and hashing over those same three fields.
 */
package co.sylavik.shared.mvp.skilltracklist.domain.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import logging.LazyUtils;

public class OnboardingSkillTracksConfigMap extends HashMap<String, OnboardingSkillTracksConfigMap.OnboardingDravoVio> implements Serializable, Validatable {
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkArgumentMessage(!isEmpty(), "config is empty");
        for (Entry<String, OnboardingSkillTracksConfigMap.OnboardingDravoVio> entry : entrySet()) {
            // Only a null key is rejected, so any non-null key passes whatever its content.
            CommonUtils.checkNotNullMessage(entry.getKey(), "Found an empty dravovio ID");
            // The value must not be null, because validate is called on it directly.
            entry.getValue().validate();
        }
    }

    /**
     * Display content for one entry. It is Serializable, like the enclosing map, so the map can be
     * serialized as a whole.
     */
    public static class OnboardingDravoVio implements Serializable, Validatable {

        private String image;

        private String subtitle;

        private String title;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OnboardingDravoVio)) {
                return false;
            }
            OnboardingDravoVio that = (OnboardingDravoVio) o;
            return LazyUtils.equal(title, that.title) &&
                    LazyUtils.equal(subtitle, that.subtitle) &&
                    LazyUtils.equal(image, that.image);
        }

        public String getImage() {
            return image;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int hashCode() {
            // Arrays.hashCode accepts null elements, so hashing works even before validate has
            // run.
            return Arrays.hashCode(new Object[]{title, subtitle, image});
        }

        @Override
        public void validate() throws RuntimeException {
            CommonUtils.checkNotNullMessage(title, "title should not be null");
            CommonUtils.checkNotNullMessage(subtitle, "subtitle should not be null");
            CommonUtils.checkNotNullMessage(image, "image should not be null");
        }
    }

}
