package app.circles3;

import circle.CircleConfig;

/**
 * Turns the circle details loaded for editing into the form model the setup screen edits: a copy
 * made through CircleConfig.create, so missing colours get the default ones.
 */
public final class CircleDetailsMapper {

    public CircleConfig map(CircleConfig details) {
        return CircleConfig.create(details.getId(), details.getName(), details.getDescription(),
                details.getImage(), details.getBackgroundImage(), details.getBackgroundColor(),
                details.getAccentColor(), details.isOfficial(), details.canQuit(), details.canPost(),
                details.isJoinedByDefault(), details.isNotificationsByDefault(), details.getPriority(),
                details.getAdmins());
    }
}
