/*
 * Immutable PostAction holding an action code, the post it targets and an optional tag, so a
 * pending action can be kept in saved state. The constructor rejects action 0 and a null post.
 * equals and hashCode use all three fields and compare the action through FeedTypeUtils. toString
 * prints the action through SharedHelpers.postActionName.
 */
package app.postaction;

import android.support.v4.media.SharedHelpers;

import androidx.activity.MergedHelpers;

import app.discussion.model.PostModel;

import app.dispatch5.FeedTypeUtils;

public final class DeferredPostAction extends PostAction {
    /**
     * Never 0, because the constructor throws for 0.
     */
    private final int action;
    private final PostModel post;
    private final String tag;
    
    public DeferredPostAction(final int action, final PostModel post, final String tag) {
        // Action 0 is treated as missing and reported as "Null action". The action is checked
        // before the post, so that message wins when both are invalid.
        if (action != 0) {
            this.action = action;
            if (post != null) {
                this.post = post;
                this.tag = tag;
                return;
            }
            throw new NullPointerException("Null post");
        }
        throw new NullPointerException("Null action");
    }
    
    @Override
    public final int getAction() {
        return this.action;
    }
    
    @Override
    public final PostModel getPost() {
        return this.post;
    }
    
    @Override
    public final String getTag() {
        return this.tag;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // The other side is read through PostAction getters, so any implementation with matching
        // values counts as equal.
        if (o instanceof PostAction) {
            final PostAction other = (PostAction) o;
            if (FeedTypeUtils.areEqual(this.action, other.getAction()) && this.post.equals(other.getPost())) {
                final String tag = this.tag;
                // The tag is optional: null matches only null.
                if (tag == null ? other.getTag() == null : tag.equals(other.getTag())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Starts from 1 * 1000003, then XORs in the action and post hashes, multiplying by 1000003
        // between steps.
        final int n2 = (1 * 1000003 ^ FeedTypeUtils.hashValue(this.action)) * 1000003 ^ this.post.hashCode();
        final String tag = this.tag;
        int hashCode;
        if (tag == null) {
            hashCode = 0;
        }
        else {
            hashCode = tag.hashCode();
        }
        // The tag is mixed in last, contributing 0 when null, so the hash covers the same fields
        // as equals.
        return n2 * 1000003 ^ hashCode;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DeferredPostAction{action=");
        sb.append(SharedHelpers.postActionName(this.action));
        sb.append(", post=");
        sb.append(this.post);
        sb.append(", tag=");
        return MergedHelpers.appendAndBuild(sb, this.tag, "}");
    }
}
