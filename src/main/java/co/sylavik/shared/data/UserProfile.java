/*
 * A user profile record, built either empty or from UserProfileBuilder's public fields, read
 * through getters, and flattened by toMap into a key-value map. toMap puts createdAt and isPrivate
 * even when null but adds string fields only when they are not blank. hasPlaceholderPhoto is
 * copied from the builder yet written by neither toMap nor toString.
 */
package co.sylavik.shared.data;

import java.util.HashMap;
import java.util.Map;

import text.StringUtils;

public class UserProfile {

    public UserProfile() {
    }


    private String id;
    private Long createdAt;
    private String email;
    private String authUid;
    private String fullName;
    private String photoUrl;
    private String source;
    Boolean hasPlaceholderPhoto;
    Boolean isPrivate;
    private String bio;

    /**
     * Copies the builder's seven fields; source stays null because the builder has none, and
     * isPrivate and bio are set to null explicitly.
     */
    public UserProfile(UserProfileBuilder builder) {
        this.id = builder.id;
        this.createdAt = builder.createdAt;
        this.email = builder.email;
        this.authUid = builder.authUid;
        this.fullName = builder.fullName;
        this.photoUrl = builder.photoUrl;
        this.hasPlaceholderPhoto = builder.hasPlaceholderPhoto;
        this.isPrivate = null;
        this.bio = null;
    }

    public String getAuthUid() {
        return authUid;
    }

    public String getBio() {
        return bio;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsPrivate() {
        return isPrivate;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSource() {
        return source;
    }

    public boolean hasFullName() {
        return StringUtils.isNotBlank(fullName);
    }

    public boolean hasPhotoUrl() {
        return StringUtils.isNotBlank(photoUrl);
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> data = new HashMap<>();

        // Written unconditionally, so the map always has a createdAt key, possibly mapped to null.
        data.put("createdAt", createdAt);

        // Blank strings are dropped, e.g. an email of "" leaves no email key at all rather than an
        // empty entry.
        if (StringUtils.isNotBlank(id)) {
            data.put("id", id);
        }

        if (StringUtils.isNotBlank(email)) {
            data.put("email", email);
        }

        if (StringUtils.isNotBlank(authUid)) {
            data.put("authUid", authUid);
        }

        if (StringUtils.isNotBlank(fullName)) {
            data.put("fullName", fullName);
        }

        if (StringUtils.isNotBlank(photoUrl)) {
            data.put("photoUrl", photoUrl);
        }

        if (StringUtils.isNotBlank(source)) {
            data.put("source", source);
        }

        if (StringUtils.isNotBlank(bio)) {
            data.put("bio", bio);
        }

        // Like createdAt, always present; a null isPrivate is stored as a null value, which
        // HashMap allows.
        data.put("isPrivate", isPrivate);

        return data;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserProfile{");
        // Null fields print as the text null inside quotes, e.g. bio='null'; createdAt and
        // hasPlaceholderPhoto are not printed.
        sb.append("id='").append(id).append('\'');
        sb.append(", email='").append(email).append('\'');
        sb.append(", authUid='").append(authUid).append('\'');
        sb.append(", fullName='").append(fullName).append('\'');
        sb.append(", photoUrl='").append(photoUrl).append('\'');
        sb.append(", source='").append(source).append('\'');
        sb.append(", isPrivate='").append(isPrivate).append('\'');
        sb.append(", bio='").append(bio).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Plain public fields, set directly by the caller and read once by the UserProfile
     * constructor; there is no build method.
     */
    public final static class UserProfileBuilder {
        public String id;
        public Long createdAt;
        public String email;
        public String authUid;
        public String fullName;
        public String photoUrl;
        public Boolean hasPlaceholderPhoto;
    }
}
