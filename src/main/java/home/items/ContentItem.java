package home.items;

import co.sylavik.shared.data.SkillLevel;

/**
 * A content level of the journey (content, audio, video, paged or motivator).
 */
public final class ContentItem extends HomeItem {

    public ContentItem(SkillLevel skillLevel, boolean dismissable, boolean isNew) {
        super(skillLevel, dismissable, isNew);
    }
}
