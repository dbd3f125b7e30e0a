package app.provider

import co.sylavik.shared.data.enums.CardType2
import app.today.model.LabelFormatter

class SkillIconMapper : LabelFormatter {
  override fun formatLabel(skillLevelType: CardType2): String {
    return "image://" + when (skillLevelType) {
      CardType2.GOAL -> "ic_goal"
      // All content variants share one icon.
      CardType2.CONTENT -> "ic_letter"
      CardType2.CONTENT_AUDIO -> "ic_letter"
      CardType2.CONTENT_VIDEO -> "ic_letter"
      CardType2.CONTENT_PAGED -> "ic_letter"
      CardType2.MOTIVATOR -> "ic_motivator"
      CardType2.MOTIVATOR_PAGED -> "ic_motivator"
      CardType2.ONE_TIME_REMINDER -> "ic_action_reminder"
    }
  }
}
