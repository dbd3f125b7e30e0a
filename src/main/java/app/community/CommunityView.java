package app.community;

import app.community.model.Entry;
import mvp.View2;

/** The community tab's view. */
public interface CommunityView extends View2 {
    void removeEntry(Entry entry);
}
