package app.congrat;

import co.sylavik.shared.ruleengine.data.congrat.Scene;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import mvp.BasePresenter;

/**
 * Presenter contract for congrats screens; concrete presenters supply the navigation between
 * scenes.
 */
public abstract class BaseCongratsPresenter extends BasePresenter<CongratsView> {

    public abstract void showScene(Scene scene);

    /**
     * Both add and remove callbacks receive the owning screen and the completed scene.
     */
    public abstract void onSceneAdded(Screen screen, Scene completedScene);

    public abstract void onSceneRemoved(Screen screen, Scene completedScene);

    public abstract void onSceneCompleted(Scene scene, boolean confirmation);

    /** Whether a new scene may be put on screen now, i.e. a view is still attached. */
    public abstract boolean canShowScene();

    /** The user tapped the screen: the current scene is left for the next one, or the screen closes. */
    public abstract void skipSceneByUser();

    /** The user asked to go on from scene: the scene after it is shown, or the screen closes. */
    public abstract void requestNextScene(Scene scene, boolean isFromScript);
}
