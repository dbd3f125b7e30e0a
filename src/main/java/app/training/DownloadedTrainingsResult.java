/*
 * Immutable value holding a training category and its training list, with value-based equality
 * against any TrainingsResultBase.
 */
package app.training;

import app.content.model.CategoryItem;

import java.util.List;

import onboarding.trainingdata.TrainingDataItem;

public final class DownloadedTrainingsResult extends TrainingsResultBase {
    /**
     * May be null; equals and hashCode treat a null category as a value of its own.
     */
    public final CategoryItem trainingCategory;
    public final List<TrainingDataItem> trainingList;

    public DownloadedTrainingsResult(CategoryItem trainingCategory, List<TrainingDataItem> trainingList) {
        this.trainingCategory = trainingCategory;
        // The list is required while the category is not, so a null list fails here.
        if (trainingList == null) {
            throw new NullPointerException("Null trainingList");
        }

        this.trainingList = trainingList;
    }

    @Override
    public final CategoryItem getTrainingCategory() {
        return trainingCategory;
    }

    @Override
    public final List<TrainingDataItem> getTrainingList() {
        return trainingList;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return true;
        }

        // Accepts any TrainingsResultBase, not only this class, and compares the category first
        // (null matching only null) and then the list.
        if (other instanceof TrainingsResultBase) {
            TrainingsResultBase result = (TrainingsResultBase) other;
            return (trainingCategory != null ? trainingCategory.equals(result.getTrainingCategory()) : result.getTrainingCategory() == null)
                    && trainingList.equals(result.getTrainingList())
                    ? equal
                    : false;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int categoryHash = 0;
        if (this.trainingCategory != null)
            categoryHash = this.trainingCategory.hashCode();

        // Mixes the two hashes with the multiplier 1000003 in wrapping int arithmetic; with a null
        // category the result is 1000003 times 1000003, XOR the list hash.
        return (categoryHash ^ 1000003) * 1000003 ^ this.trainingList.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder("GetDownloadedTrainingsUseCaseResult{trainingCategoryData=")).append(this.trainingCategory).append(", trainingList=");
        return android.support.v4.media.SharedHelpers.appendAndBuild(builder, this.trainingList, "}");
    }
}
