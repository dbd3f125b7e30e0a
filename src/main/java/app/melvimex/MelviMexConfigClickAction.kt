/*
 * Binds a fixed config to a callback, giving a no-argument click action.
 */
package app.melvimex

import co.sylavik.shared.ruleengine.data.MelviMexConfig

class MelviMexConfigClickAction(
    private val onClick: (MelviMexConfig) -> Unit,
    private val config: MelviMexConfig
) : () -> Unit {
    override fun invoke() {
        onClick(config)
    }
}
