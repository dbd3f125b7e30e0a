/*
 * Immutable value holding one selectable training or coaching item: ids, colours, image, texts,
 * premium and download flags, and a duration. Equality and hashing cover every field. The two
 * colour fields may be null and the rest are expected to be non-null. equals accepts any
 * TrainingDataItem by reading its getters. The nested Builder is the checked way to create one: it
 * reports every unset required property in a single exception before calling the constructor,
 * which itself checks nothing.
 */
package onboarding.trainingdata;

import co.sylavik.shared.data.TrainingDataId;
import app.callbacks.Strings;
import text.StringAppender;

public final class SelectTrainingData extends TrainingDataItem {

    public final TrainingDataId trainingDataId;

    /**
     * Optional, as is gradientColor below. The Builder accepts null for both, and equals and
     * hashCode handle null explicitly.
     */
    public final String placeholderColor;

    public final String gradientColor;

    /**
     * Image, name and subtitle must be non-null, since equals and hashCode call methods on them
     * directly.
     */
    public final String image;

    public final String name;

    public final String subtitle;

    public final boolean isPremium;

    public final long durationMillis;

    public final boolean isDownloaded;

    public final boolean hasDuration;

    /**
     * Stores the values as given, with no null checks. Use the Builder to get the missing-property
     * validation.
     */
    public SelectTrainingData(
            TrainingDataId trainingDataId,
            String placeholderColor,
            String gradientColor,
            String image,
            String name,
            String subtitle,
            boolean isPremium,
            long durationMillis,
            boolean isDownloaded,
            boolean hasDuration) {
        this.trainingDataId = trainingDataId;
        this.placeholderColor = placeholderColor;
        this.gradientColor = gradientColor;
        this.image = image;
        this.name = name;
        this.subtitle = subtitle;
        this.isPremium = isPremium;
        this.durationMillis = durationMillis;
        this.isDownloaded = isDownloaded;
        this.hasDuration = hasDuration;
    }

    @Override
    public final boolean getHasDuration() {
        return this.hasDuration;
    }

    @Override
    public final long getDurationMillis() {
        return this.durationMillis;
    }

    @Override
    public final TrainingDataId getTrainingData() {
        return this.trainingDataId;
    }

    @Override
    public final boolean isDownloaded() {
        return this.isDownloaded;
    }

    @Override
    public final boolean isPremium() {
        return this.isPremium;
    }

    @Override
    public final String getPlaceholderColor() {
        return this.placeholderColor;
    }

    @Override
    public final String getGradientColor() {
        return this.gradientColor;
    }

    @Override
    public final String getImage() {
        return this.image;
    }

    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any TrainingDataItem, not only this class, so the comparison goes through the
        // other object's getters.
        if (!(obj instanceof TrainingDataItem)) {
            return false;
        }
        TrainingDataItem trainingDataItem = (TrainingDataItem) obj;
        if (!this.trainingDataId.equals(trainingDataItem.getTrainingData())) {
            return false;
        }
        String placeholder = this.placeholderColor;
        if (placeholder == null) {
            if (trainingDataItem.getPlaceholderColor() != null) {
                return false;
            }
        } else if (!placeholder.equals(trainingDataItem.getPlaceholderColor())) {
            return false;
        }
        String gradient = this.gradientColor;
        if (gradient == null ? trainingDataItem.getGradientColor() != null : !gradient.equals(trainingDataItem.getGradientColor())) {
            return false;
        }
        // Durations compare as exact long values, so equal items need the same millisecond count.
        return this.image.equals(trainingDataItem.getImage())
                && this.name.equals(trainingDataItem.getName())
                && this.subtitle.equals(trainingDataItem.getSubtitle())
                && this.isPremium == trainingDataItem.isPremium()
                && this.durationMillis == trainingDataItem.getDurationMillis()
                && this.isDownloaded == trainingDataItem.isDownloaded()
                && this.hasDuration == trainingDataItem.getHasDuration();
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as hash = (hash ^ fieldHash) * 1000003. Null colours contribute
        // 0, and booleans contribute 1231 for true or 1237 for false, the values Boolean.hashCode
        // uses.
        int hashCode = (this.trainingDataId.hashCode() ^ 1000003) * 1000003;
        String placeholder = this.placeholderColor;
        int hashCode2 = (hashCode ^ (placeholder == null ? 0 : placeholder.hashCode())) * 1000003;
        String gradient = this.gradientColor;
        int hashCode3 = (((((hashCode2 ^ (gradient != null ? gradient.hashCode() : 0)) * 1000003 ^ this.image.hashCode()) * 1000003
                ^ this.name.hashCode()) * 1000003 ^ this.subtitle.hashCode()) * 1000003 ^ (this.isPremium ? 1231 : 1237)) * 1000003;
        long duration = this.durationMillis;
        // The long duration is folded into an int by XORing its high and low 32 bits, as
        // Long.hashCode does. For example, 4294967297 (high 1, low 1) folds to 0.
        return ((hashCode3 ^ (int) (duration ^ duration >>> 32)) * 1000003 ^ (this.isDownloaded ? 1231 : 1237)) * 1000003
                ^ (this.hasDuration ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectTrainingData{trainingDataId=");
        sb.append(this.trainingDataId);
        sb.append(", placeholderColor=");
        sb.append(this.placeholderColor);
        sb.append(", gradientColor=");
        sb.append(this.gradientColor);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", isPremium=");
        sb.append(this.isPremium);
        sb.append(", durationMillis=");
        sb.append(this.durationMillis);
        sb.append(", isDownloaded=");
        sb.append(this.isDownloaded);
        sb.append(", hasDuration=");
        // The last boolean and the closing brace are handed to StringAppender.appendWithSuffix
        // along with the builder.
        return StringAppender.appendWithSuffix(sb, this.hasDuration, "}");
    }

    public static final class Builder extends TrainingDataItem.BaseBuilder {
        public TrainingDataId trainingDataId;

        public String placeholderColor;

        public String gradientColor;

        public String image;

        public String name;

        public String subtitle;

        /**
         * Boxed so that null can stand for "not yet set", which build reports as missing.
         */
        public Boolean isPremium;
        public Long durationMillis;
        public Boolean isDownloaded;
        public Boolean hasDuration;

        /**
         * Collects the name of each null required property, each with a leading space, so that all
         * missing ones are reported together. For example, with trainingDataId and name unset the
         * message reads "Missing required properties: trainingDataId name". The two colours are
         * not checked.
         */
        public final SelectTrainingData build() {
            String missing;
            if (this.trainingDataId == null) {
                missing = " trainingDataId";
            } else {
                missing = "";
            }
            if (this.image == null) {
                missing = missing.concat(" image");
            }
            if (this.name == null) {
                missing = Strings.concat(missing, " name");
            }
            if (this.subtitle == null) {
                missing = Strings.concat(missing, " subtitle");
            }
            if (this.isPremium == null) {
                missing = Strings.concat(missing, " isPremium");
            }
            if (this.durationMillis == null) {
                missing = Strings.concat(missing, " durationMillis");
            }
            if (this.isDownloaded == null) {
                missing = Strings.concat(missing, " isDownloaded");
            }
            if (this.hasDuration == null) {
                missing = Strings.concat(missing, " hasDuration");
            }
            // Empty only when every required property is set. Otherwise nothing is built.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            // Unboxing cannot meet null here, because each boxed field was checked above.
            return new SelectTrainingData(this.trainingDataId, this.placeholderColor, this.gradientColor, this.image, this.name, this.subtitle, this.isPremium.booleanValue(), this.durationMillis.longValue(), this.isDownloaded.booleanValue(), this.hasDuration.booleanValue());
        }
    }
}
