package lambdas;

import app.discussion.model.PostModel;
import app.postaction.PostActionView;
import app.training.TrainingsResultBase;

import mvi.Reducer;
import mvp.BasePresenter;
import mvp.View2;

import training.SelectTrainingState;
import training.TrainingState;

/**
 * Small presenter steps picked by kind: kind 6 puts a loaded trainings result (its category and
 * list) into the training screen state; kind 17 shows a post as liked.
 */
public final class PresenterCallback implements Reducer, BasePresenter.ViewAction {
    public final int kind;
    public final Object presenter;
    public final Object value;

    public PresenterCallback(int kind, Object presenter, Object value) {
        this.kind = kind;
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public final Object reduce2(Object state) {
        TrainingsResultBase result = (TrainingsResultBase) value;
        SelectTrainingState.Builder builder = ((TrainingState) state).toBuilder();
        builder.trainingCategoryData = result.getTrainingCategory();
        builder.trainingList = result.getTrainingList();
        return builder.build();
    }

    @Override
    public final void run(View2 view) {
        ((PostActionView) view).showPostLiked((PostModel) value);
    }
}
