/*
 * Pairs a Habit with two flags: active can be changed after construction, while locked is fixed.
 */
package app.contentstate;

import co.sylavik.shared.data.Habit;

public final class ContentWithFlags {
    public final Habit content;
    public boolean active;
    public final boolean locked;

    public ContentWithFlags(Habit content, boolean active, boolean locked) {
        this.content = content;
        this.active = active;
        this.locked = locked;
    }
}
