package co.sylavik.shared.feature.circles.config.data.model;

import co.sylavik.shared.domain.DomainValidationException;

import circle.CircleConfig;

import java.util.ArrayList;

public final class CircleEntryRemoteConfigJson {
    private String id;
    private String name;
    private String description;
    private String image;
    private String backgroundImage;
    private String backgroundColor;
    private String accentColor;
    private boolean isOfficial;
    private boolean canQuit;
    private boolean canPost;
    private boolean joinedByDefault;
    private boolean notificationsByDefault;
    private int priority;

    public String getId() {
        return id;
    }

    /**
     * A fresh empty list goes in as the last argument on each call, so separate conversions never
     * share one list instance.
     */
    public CircleConfig toDomainModel() throws DomainValidationException {
        return CircleConfig.create(
                id,
                name,
                description,
                image,
                backgroundImage,
                backgroundColor,
                accentColor,
                isOfficial,
                canQuit,
                canPost,
                joinedByDefault,
                notificationsByDefault,
                priority,
                new ArrayList<>()
        );
    }
}
