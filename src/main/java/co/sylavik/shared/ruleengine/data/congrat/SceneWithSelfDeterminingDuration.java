package co.sylavik.shared.ruleengine.data.congrat;

/**
 * A scene that decides itself how long it stays (a video, an animation, a checklist the user goes
 * through): the screen does not move on after a fixed duration but when the scene says it is done.
 */
public abstract class SceneWithSelfDeterminingDuration extends Scene {
}
