/*
 * Mirrors an attachment for JSON: create fills the five fields, fromDomainModel copies them out of
 * an Attachment, and mapToDomain builds an Attachment back.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import app.discussion.model.Attachment;

import co.sylavik.shared.domain.DomainValidationException;

public class AttachmentJson {

    private String deeplink;

    private String ctaText;

    private String title;

    private String subtitle;

    private String image;

    public static AttachmentJson create(String deeplink, String ctaText, String title, String subtitle, String image) {
        final AttachmentJson json = new AttachmentJson();
        json.deeplink = deeplink;
        // A null CTA text is stored as an empty string, so objects built through create never hold
        // a null ctaText.
        json.ctaText = ctaText == null ? "" : ctaText;
        json.title = title;
        json.subtitle = subtitle;
        json.image = image;
        return json;
    }

    public Attachment mapToDomain() throws DomainValidationException {
      // The two nulls, 1 and false fill the Attachment arguments this JSON does not carry.
      return Attachment.create(deeplink, ctaText, title, subtitle, null, image, null, 1, false);
    }


    public static AttachmentJson fromDomainModel(Attachment attachment) {
            return AttachmentJson.create(attachment.getDeeplink(), attachment.getCtaText(), attachment.getTitle(), attachment.getSubtitle(), attachment.getImage());
        }

}
