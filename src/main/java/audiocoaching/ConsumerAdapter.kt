package audiocoaching

import app.deeplink.parse.ParsedDeepLink
import java.util.function.Consumer

/**
 * Consumer of a parsed deeplink for the coaching screen, chosen by kind. Kind 0 hands a pay-web
 * deeplink to a PricingPlaceholderUpdater.
 */
class ConsumerAdapter(private val kind: Int, private val target: Any) : Consumer<ParsedDeepLink> {
    override fun accept(deepLink: ParsedDeepLink) {
        when (kind) {
            0 -> (target as PricingPlaceholderUpdater).update(deepLink)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
