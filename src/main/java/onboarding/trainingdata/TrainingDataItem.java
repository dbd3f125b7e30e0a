/*
 * Base type for selectable training items, with two factories that fill a SelectTrainingData
 * Builder from either a GarviDex or a Training record. Each factory copies the record's image,
 * title or name, and subtitle, and throws NullPointerException as soon as one of them is null, so
 * build never has to report those. The remaining fields are fixed or taken from arguments.
 */
package onboarding.trainingdata;

import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingDataId;

public abstract class TrainingDataItem {

    public static SelectTrainingData fromGarviDex(GarviDex garviDex, boolean isDownloaded) {
        SelectTrainingData.Builder builder = new SelectTrainingData.Builder();
        // Coaching series use no placeholder colour and take the gradient from the GarviDex
        // colour. The reverse holds in fromTraining.
        builder.trainingDataId = new TrainingDataId(garviDex.getUid(), TrainingDataId.Kind.COACHING_SERIES);
        builder.placeholderColor = null;
        builder.gradientColor = garviDex.getColor();
        String image = garviDex.getImagePath();
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        builder.image = image;
        String name = garviDex.getTitle();
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        builder.name = name;
        String subtitle = garviDex.get(GarviDex.subtitleColumn);
        if (subtitle == null) {
            throw new NullPointerException("Null subtitle");
        }
        builder.subtitle = subtitle;
        // isPremium and hasDuration are both set to false and the duration to zero, so items from
        // this factory always report no duration and not premium.
        Boolean notPremium = builder.isPremium = Boolean.FALSE;
        builder.durationMillis = 0L;
        builder.isDownloaded = isDownloaded;
        builder.hasDuration = notPremium;
        return builder.build();
    }

    public static SelectTrainingData fromTraining(Training training, long durationMillis, boolean isDownloaded, boolean isTemplateAutoActive) {
        SelectTrainingData.Builder builder = new SelectTrainingData.Builder();
        builder.trainingDataId = new TrainingDataId(training.getUid(), TrainingDataId.Kind.TRAINING);
        builder.placeholderColor = training.get(Training.placeholderColorProperty);
        builder.gradientColor = null;
        String image = training.getImage();
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        builder.image = image;
        String name = training.getName();
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        builder.name = name;
        String subtitle = training.get(Training.subtitleProperty);
        if (subtitle == null) {
            throw new NullPointerException("Null subtitle");
        }
        builder.subtitle = subtitle;
        // getIsPremium is unboxed here, so a null value throws NullPointerException before build
        // runs.
        builder.isPremium = training.getIsPremium().booleanValue();
        builder.durationMillis = durationMillis;
        builder.isDownloaded = isDownloaded;
        // hasDuration comes from isTemplateAutoActive, not from durationMillis, so a nonzero
        // duration can still be flagged as having none.
        builder.hasDuration = isTemplateAutoActive;
        return builder.build();
    }

    public abstract long getDurationMillis();

    public abstract TrainingDataId getTrainingData();

    public abstract String getImage();

    public abstract boolean getHasDuration();

    public abstract String getSubtitle();

    public abstract boolean isDownloaded();

    public abstract boolean isPremium();

    public abstract String getPlaceholderColor();

    public abstract String getName();

    public abstract String getGradientColor();

    public abstract static class BaseBuilder {}
}
