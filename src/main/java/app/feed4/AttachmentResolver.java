/*
 * Completes an Attachment's display fields from the content its deeplink points to.
 * resolveDeeplink picks a branch by matching substrings of the deeplink and fetches data through
 * the repositories exposed by infoMapper; for feed ids it first asks circleResolver for a
 * challenge name. buildAttachment then merges the fetched info into the attachment. A null result
 * means nothing usable was found and the attachment lacked its required fields.
 */
package app.feed4;

import app.solnezo.notifications.SolneZoManager;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.domain.DomainValidationException;
import co.sylavik.shared.util.RuntimeAssert;
import app.discussion.model.Attachment;
import ids.TypedIds;
import solnezo.SolneZoId;
import text.StringUtils;
import uri.UriBuilder;
import uri.UriBuilderFactory;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;

public final class AttachmentResolver {

    /**
     * Maps a SolneZo feed id to a challenge name, which is then used as the journey id.
     */
    public final SolneZoManager circleResolver;
    public final AttachmentInfoMapper infoMapper;

    public AttachmentResolver(SolneZoManager circleResolver, AttachmentInfoMapper infoMapper) {
        this.circleResolver = circleResolver;
        this.infoMapper = infoMapper;
    }

    /**
     * Branches are tried in order: /training, then /main, then /garviDex (compared without
     * case). The first substring match wins. The result may be null, and parse failures propagate
     * as URISyntaxException.
     */
    public Attachment resolveDeeplink(Attachment attachment) throws URISyntaxException {

        // Replace the placeholder so the deeplink can be parsed
        final String deeplink = attachment.getDeeplink().replace("{{APPLICATION_ID}}", "deeplink");
        // Parsing happens before any branch is chosen, so a deeplink that fails to parse throws
        // even when it would only have been passed through unchanged.
        final UriBuilder uri = UriBuilderFactory.parseUri(deeplink);
        // This match is case-sensitive and can hit anywhere in the string; for example,
        // "/Training/x" does not enter this branch.
        if (deeplink.contains("/training")) {
            // Look up the training by the last path segment and build info from it
            final List<String> pathSegments = uri.getPathSegments();
            // The uid is the last path segment; an empty segment list would make get(-1) throw
            // IndexOutOfBoundsException.
            final String trainingUid = pathSegments.get(pathSegments.size() - 1);
            LocalAttachmentInfo info = null;
            if (trainingUid != null) {
                Training training = infoMapper.store.getTrainingByUid(trainingUid);
                if (training != null) {
                    // Trainings always get theme 3, no background colour, and their own premium
                    // flag.
                    info = new LocalAttachmentInfo(
                            training.getName(),
                            training.get(Training.subtitleProperty),
                            training.getImage(),
                            3,
                            infoMapper.themeColors.trainingLabel,
                            null,
                            training.getIsPremium());
                }
            }
            attachment = buildAttachment(attachment, info);
        } else if (deeplink.contains("/main")) {
            // The presence test is case-insensitive, but the query lookup uses the exact name. If
            // the lookup returns null, the chain is left and the method returns null without the
            // hasRequiredFields fallback.
            if (deeplink.toLowerCase().contains("defaultjourney".toLowerCase())) {
                String journeyId = uri.getQueryParam("defaultjourney");
                if (journeyId != null) {
                    final LocalAttachmentInfo info = infoMapper.createInfo(journeyId);
                    return buildAttachment(attachment, info);
                }
            } else if (deeplink.toLowerCase().contains("solneZoFeedId".toLowerCase())) {
                String temp = uri.getQueryParam("solneZoFeedId");
                String journeyId = null;
                if (temp != null) {
                    // An empty Optional yields a null journey id. createInfo(null) then returns
                    // null, and buildAttachment falls back to the original attachment if it is
                    // complete.
                    journeyId = (String) circleResolver.getChallengeName(TypedIds.create(SolneZoId.class, temp)).orElse(null);
                }
                final LocalAttachmentInfo info = infoMapper.createInfo(journeyId);
                return buildAttachment(attachment, info);
            } else if (attachment.hasRequiredFields()) {
                // A /main link with neither parameter is kept only if it is already complete.
                return attachment;
            }
            return null;
        } else if (deeplink.toLowerCase(Locale.ROOT).contains("/garviDex".toLowerCase(Locale.ROOT))) {
            // Look up the coaching series by the last path segment and build info from it
            final List<String> pathSegments = uri.getPathSegments();
            final String garviDexUid = pathSegments.get(pathSegments.size() - 1);
            LocalAttachmentInfo info = null;
            if (garviDexUid != null) {
                GarviDex garviDex = infoMapper.settings.findByUid(garviDexUid);
                if (garviDex != null) {
                    // Coaching series are always marked premium and get theme 3.
                    info = new LocalAttachmentInfo(
                            garviDex.getTitle(),
                            garviDex.get(GarviDex.subtitleColumn),
                            garviDex.getImagePath(),
                            3,
                            infoMapper.themeColors.garviDexLabel,
                            null,
                            true);
                }
            }
            attachment = buildAttachment(attachment, info);
        } else if (attachment.hasRequiredFields()) {
            return attachment;
        } else {
            return null;
        }
        // The training and garviDex branches reach this point holding buildAttachment's result,
        // which may be null.
        return attachment;
    }


    /**
     * The attachment's own title, subtitle and image win whenever they are non-empty; typeLabel,
     * backgroundColor, theme and premium always come from info. If Attachment.create throws
     * DomainValidationException, crashInDebug receives it and, if that call returns, null is
     * returned.
     */
    public static Attachment buildAttachment(Attachment attachment,
                                             LocalAttachmentInfo info) {
        if (info == null) {
            if (attachment.hasRequiredFields()) {
                return attachment;
            }
            return null;
        }

        // Example: with an attachment title of "" and an info title of "Yoga", the result is
        // titled "Yoga".
        final String title = StringUtils.isNotEmpty(attachment.getTitle()) ? attachment.getTitle() : info.title;
        final String subtitle = StringUtils.isNotEmpty(attachment.getSubtitle()) ? attachment.getSubtitle() : info.subtitle;
        final String image = StringUtils.isNotEmpty(attachment.getImage()) ? attachment.getImage() : info.image;

        Attachment result = null;
        try {
            result = Attachment.create(attachment.getDeeplink(),
                    attachment.getCtaText(),
                    title,
                    subtitle,
                    info.typeLabel,
                    image,
                    info.backgroundColor,
                    info.theme,
                    info.premium);
        } catch (DomainValidationException e) {
            RuntimeAssert.crashInDebug(e, "Failed to create Attachment.");
        }
        return result;
    }


}
