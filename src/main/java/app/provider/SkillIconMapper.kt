package app.provider

import co.sylavik.shared.data.enums.SkillLevelType
import app.today.model.LabelFormatter

class SkillIconMapper : LabelFormatter {
  override fun formatLabel(skillLevelType: SkillLevelType): String {
    // The when has no else branch, so adding a SkillLevelType constant stops compilation until
    // that constant gets an icon here.
    return "image://" + when (skillLevelType) {
      SkillLevelType.GOAL -> "ic_goal"
      SkillLevelType.CONTENT -> "ic_letter"
      SkillLevelType.CONTENT_AUDIO -> "ic_letter"
      SkillLevelType.CONTENT_VIDEO -> "ic_letter"
      SkillLevelType.CONTENT_PAGED -> "ic_letter"
      SkillLevelType.MOTIVATOR -> "ic_motivator"
      SkillLevelType.MOTIVATOR_PAGED -> "ic_motivator"
      SkillLevelType.ONE_TIME_REMINDER -> "ic_action_reminder"
    }
  }
}
