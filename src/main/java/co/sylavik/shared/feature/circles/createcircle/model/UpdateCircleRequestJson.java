package co.sylavik.shared.feature.circles.createcircle.model;

/**
 * The body of a circle update sent to the backend: the new name, description and cover; a null
 * field is left out of the request and stays as it is.
 */
public class UpdateCircleRequestJson {
    public final String name;
    public final String description;
    public final String cover;

    public UpdateCircleRequestJson(String name, String description, String cover) {
        this.name = name;
        this.description = description;
        this.cover = cover;
    }

    public static UpdateCircleRequestJson create(String name, String description, String cover) {
        return new UpdateCircleRequestJson(name, description, cover);
    }
}
