/*
 * Abstract training screen state exposing a category, a training list and a premium flag through
 * getters. toBuilder returns a SelectTrainingState.Builder for derived copies, and
 * SelectTrainingState extends this class.
 */
package training;

import app.content.model.CategoryItem;

import java.util.List;

import onboarding.trainingdata.TrainingDataItem;

public abstract class TrainingState {
    public abstract CategoryItem getTrainingCategoryData();

    public abstract List<TrainingDataItem> getTrainingList();

    public abstract Boolean getIsUserPremium();

    public abstract SelectTrainingState.Builder toBuilder();

    public abstract static class Builder {
    }
}
