package co.sylavik.shared.feature.circles.createcircle.model;

/**
 * The body of a circle creation sent to the backend: name, description, cover and the creator's
 * time zone offset in milliseconds; a null field is left out of the request.
 */
public class CreateCircleRequestJson {
    public final String name;
    public final String description;
    public final String cover;
    public final int timeZoneOffset;

    public CreateCircleRequestJson(String name, String description, String cover, int timeZoneOffset) {
        this.name = name;
        this.description = description;
        this.cover = cover;
        this.timeZoneOffset = timeZoneOffset;
    }

    public static CreateCircleRequestJson create(String name, String description, String cover, int timeZoneOffset) {
        return new CreateCircleRequestJson(name, description, cover, timeZoneOffset);
    }
}
