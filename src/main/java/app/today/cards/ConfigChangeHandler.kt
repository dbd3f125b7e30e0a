package app.today.cards

import co.sylavik.shared.ruleengine.data.MelviMexConfig

class ConfigChangeHandler(
    private val viewHolder: ComposeCardViewHolder
) : (MelviMexConfig) -> Unit {
    override fun invoke(config: MelviMexConfig) {
        // Passed to MelviMex; when called, has the presenter show the given flat card.
        viewHolder.presenter.showMelviMex(config)
    }
}
