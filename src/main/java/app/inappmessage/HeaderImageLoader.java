package app.inappmessage;

import java.util.concurrent.Callable;

import co.sylavik.shared.data.SkillLevel;

/** Off the UI thread: the header image of an intent message, the current skill level's image. */
public final class HeaderImageLoader implements Callable<String> {
    public final InAppMessageBuilder.IntentMessageDialog dialog;
    public final int kind;

    public HeaderImageLoader(InAppMessageBuilder.IntentMessageDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public String call() {
        SkillLevel current = dialog.builder.premium.getCurrentSkill();
        return current == null ? null : current.getHeadlineImage();
    }
}
