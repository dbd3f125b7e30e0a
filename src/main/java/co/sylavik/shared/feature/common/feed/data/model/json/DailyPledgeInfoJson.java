package co.sylavik.shared.feature.common.feed.data.model.json;

import java.util.List;

/**
 * The pledge part of a daily pledge post: its texts, its button and who has pledged.
 */
public class DailyPledgeInfoJson {

    public String title;
    public String pledge;
    public String content;
    public boolean showFullContent;
    public String buttonText;
    public String buttonDeeplink;
    public String alternateScript;
    public int pledgesCount;
    public boolean isPledgedByYou;
    public List<PledgedUserJson> usersPledged;
}
