package co.sylavik.shared.feature.circles.config.data.model;

import java.util.List;

/**
 * A circle as the circles backend sends it. type is null when the backend sends none or an unknown
 * one.
 */
public final class CircleEntryBackendJson {

    public enum CircleType {
        USER_CIRCLE
    }

    private String id;
    public CircleType type;
    public String displayName;
    public String description;
    public String coverPhotoUrl;
    public String startDate;
    public Integer membersCount;
    public List<String> adminUsers;
    public List<String> blockedUsers;
    public List<String> representatives;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
