package co.sylavik.app.ui.tutorialstep.home

import home.items.CardData

/**
 * The today card offering a few habits to pick from.
 */
class TFewSuggestionsItem : CardData() {
    override fun getKey(): String = "FewSuggestions"
}
