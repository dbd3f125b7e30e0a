package app.tortano;

import congrat.FeaturePresenter;
import app.discussion.model.PostModel;

public abstract class AbstractTortaNoPresenter extends FeaturePresenter<TortaNoView> {
    public abstract void loadCircle(String circleId);

    public abstract void onPostClicked(PostModel post);
    public abstract void onPostLiked(PostModel post);
    public abstract void refresh();
    public abstract void openCircleDetail(String circleId, String circleName);
    public abstract void setCircleJoined(String circleId, boolean isJoined);
    public abstract void updateCircleMember(String circleId, String newMemberId, boolean isMember);
    public abstract void leaveCircle(String circleId);

    /**
     * Passes null for all nine superclass constructor arguments, so subclasses get none of those
     * collaborators from the base constructor.
     */
    protected AbstractTortaNoPresenter() {
        super(null, null, null, null, null, null, null, null, null);
    }
}
