/*
 * An immutable card model: the constructor stores all nine arguments in public final fields, and
 * the CoachingCardModel accessors return six of them unchanged. image, text and coachingSubtitle
 * have no accessor and are reachable only through their fields. position is a boxed Integer, so it
 * may be null.
 */
package coachingcard;

import co.sylavik.shared.data.enums.DailyCoachingType;

/**
 * Coaching card built from a daily coaching item and the texts resolved for it.
 */
public final class CoachingCardData extends CoachingCardModel {
    public final String uid;
    public final DailyCoachingType type;
    public final String subtitle;
    public final String image;
    public final Integer position;
    public final String content;
    public final String audio;
    public final String text;
    /**
     * This is a separate field from subtitle, which is what subtitle() returns; the two are not
     * linked.
     */
    public final String coachingSubtitle;

    public CoachingCardData(String uid, DailyCoachingType type, String subtitle, String image, Integer position,
            String content, String audio, String text, String coachingSubtitle) {
        this.uid = uid;
        this.type = type;
        this.subtitle = subtitle;
        this.image = image;
        this.position = position;
        this.content = content;
        this.audio = audio;
        this.text = text;
        this.coachingSubtitle = coachingSubtitle;
    }

    @Override
    public String uid() {
        return uid;
    }

    @Override
    public DailyCoachingType type() {
        return type;
    }

    @Override
    public String content() {
        return content;
    }

    @Override
    public String audio() {
        return audio;
    }

    @Override
    public String subtitle() {
        return subtitle;
    }

    @Override
    public Integer position() {
        return position;
    }
}
