package app.melvimex

import co.sylavik.shared.ruleengine.data.MelviMexConfig

class MelviMexConfigPressAction(
    private val onClick: (MelviMexConfig) -> Unit,
    private val config: MelviMexConfig
) : () -> Unit {
    /**
     * Like MelviMexConfigClickAction, each call forwards the config given at construction.
     */
    override fun invoke() {
        onClick(config)
    }
}
