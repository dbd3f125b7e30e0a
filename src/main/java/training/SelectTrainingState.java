/*
 * Immutable TrainingState implementation holding a category, a list of training items and a
 * premium flag. equals and hashCode are built from these three values. Builder copies any
 * TrainingState and, in build, refuses a null list or flag. The category may be null throughout.
 */
package training;

import app.content.model.CategoryItem;

import java.util.List;

import onboarding.trainingdata.TrainingDataItem;

public final class SelectTrainingState extends TrainingState {

    public final CategoryItem trainingCategoryData;
    public final List<TrainingDataItem> trainingList;
    public final Boolean isUserPremium;

    public SelectTrainingState(
            CategoryItem trainingCategoryData,
            List<TrainingDataItem> trainingList,
            Boolean isUserPremium) {
        this.trainingCategoryData = trainingCategoryData;
        this.trainingList = trainingList;
        this.isUserPremium = isUserPremium;
    }

    @Override
    public CategoryItem getTrainingCategoryData() {
        return trainingCategoryData;
    }

    @Override
    public List<TrainingDataItem> getTrainingList() {
        return trainingList;
    }

    @Override
    public Boolean getIsUserPremium() {
        return isUserPremium;
    }

    @Override
    public String toString() {
        return "SelectTrainingState{"
                + "trainingCategoryData=" + trainingCategoryData + ", "
                + "trainingList=" + trainingList + ", "
                + "isUserPremium=" + isUserPremium
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TrainingState is accepted and compared through its getters, so another
        // implementation holding equal values counts as equal.
        if (o instanceof TrainingState) {
            TrainingState that = (TrainingState) o;
            // A null category matches only a null category. The list and flag are compared with
            // equals on this instance's values, so they are expected to be non-null.
            return (this.trainingCategoryData == null ? that.getTrainingCategoryData() == null : this.trainingCategoryData.equals(that.getTrainingCategoryData()))
                    && (this.trainingList.equals(that.getTrainingList()))
                    && (this.isUserPremium.equals(that.getIsUserPremium()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash, with a null
        // category adding 0. The same three fields as in equals are used, which keeps the two
        // methods consistent.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (trainingCategoryData == null) ? 0 : trainingCategoryData.hashCode();
        h$ *= 1000003;
        h$ ^= trainingList.hashCode();
        h$ *= 1000003;
        h$ ^= this.isUserPremium.hashCode();
        return h$;
    }

    @Override
    public SelectTrainingState.Builder toBuilder() {
        return new SelectTrainingState.Builder(this);
    }

    public static final class Builder extends TrainingState.Builder {
        public CategoryItem trainingCategoryData;
        public List<TrainingDataItem> trainingList;
        public Boolean isUserPremium;

        /**
         * The values are copied through the getters, so this works from any TrainingState. The
         * list reference is copied, not its elements.
         */
        public Builder(TrainingState source) {
            this.trainingCategoryData = source.getTrainingCategoryData();
            this.trainingList = source.getTrainingList();
            this.isUserPremium = source.getIsUserPremium();
        }

        public SelectTrainingState build() {
            // The names of all missing required fields are collected so that one exception lists
            // them all. For example, if both are null the message is "Missing required properties:
            // trainingList isUserPremium". A null category passes.
            String missing = "";
            if (this.trainingList == null) {
                missing += " trainingList";
            }
            if (this.isUserPremium == null) {
                missing += " isUserPremium";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new SelectTrainingState(
                    this.trainingCategoryData,
                    this.trainingList,
                    this.isUserPremium);
        }
    }

}
