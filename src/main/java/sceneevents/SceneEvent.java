package sceneevents;

/** An event of a congrat scene, as handed to a SceneListener. */
public interface SceneEvent {
}
