package fab;

import co.sylavik.shared.data.SkillLevel;

import java.util.Optional;

/**
 * Shows what the ritual bubble asks for: dialogs about a ritual and the prompt to start one.
 */
public interface RitualBubbleHost {
    void showRitualError(String skillId, String title);

    void showRitualConfirm(SkillLevel skillLevel, String title, String shortcutId);

    void showRitualUndefined();

    void showRitualAlarm();

    void showRitualPrompt(String skillId, Optional<?> title);
}
