/*
 * Abstract view of a training result: a category and a list of training items.
 */
package app.training;

import app.content.model.CategoryItem;

import java.util.List;

import onboarding.trainingdata.TrainingDataItem;

public abstract class TrainingsResultBase {

    public abstract CategoryItem getTrainingCategory();

    public abstract List<TrainingDataItem> getTrainingList();
}
