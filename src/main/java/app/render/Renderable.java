package app.render;

/**
 * Marks the layers a scene draws (BaseLayer and its kinds).
 */
public interface Renderable {
}
