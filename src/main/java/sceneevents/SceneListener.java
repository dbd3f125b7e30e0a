package sceneevents;

/** Told of the events of a congrat scene (such as its media being ready). */
public interface SceneListener {

    void onEvent(SceneEvent event);
}
