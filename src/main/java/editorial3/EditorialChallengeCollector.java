/*
 * Gathers the challenge identifiers that an editorial config refers to, for checking against other
 * configs. The instance method walks every tab, each collection from collateCollections() and each
 * card in it. It collects a card's direct challenge id and also resolves its feed id through the
 * injected repository. The static method reads only collection-level automated ids and wraps each
 * one in a CardState. Both methods return a fresh mutable set, so repeated ids collapse into one
 * entry.
 */
package editorial3;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialTabConfig;

import reflect.FeatureFlags;

import feed.CardState;

import live.model.SolneZoModel;

import app.deeplink2.SolneZoRepository;

import java.util.HashSet;

public final class EditorialChallengeCollector {

    public final SolneZoRepository feedLookup;

    public EditorialChallengeCollector(SolneZoRepository feedLookup) {
        this.feedLookup = feedLookup;
    }

    public HashSet<String> collectManualChallengeIds(EditorialConfig editorialConfig) {
        HashSet<String> set = new HashSet<>();
        // Walks tabs, then collections, then cards; a card with both a challenge id "a" and a feed
        // id that resolves to "b" adds both.
        for (EditorialTabConfig editorialTabConfig : editorialConfig.getTabs()) {
            for (EditorialCardCollectionConfig editorialCardCollectionConfig : editorialTabConfig.collateCollections()) {
                // Ids are gathered per collection and merged after its cards are done, so all ids
                // from one collection reach the result together.
                HashSet<String> tmpSet = new HashSet<>();
                for (EditorialCardConfig editorialCardConfig : editorialCardCollectionConfig.getCards()) {
                    if (editorialCardConfig.getChallengeId() != null) {
                        tmpSet.add(editorialCardConfig.getChallengeId());
                    }
                    final String feedId = editorialCardConfig.getFeedId();
                    if (feedId != null) {
                        // A found entry is cast to SolneZoModel, so the repository must return
                        // that type; an unknown feed id is only logged and adds nothing.
                        feedLookup.findSolneZo(feedId).ifPresentOrElse(solneZo ->
                                        tmpSet.add(((SolneZoModel) solneZo).dravoVioId),
                                () -> Ln.wtf("EditorialValidator", "Feed ID %s defined in config_editorial, is not a valid Manual Live Challenge", feedId));
                    }
                }
                set.addAll(tmpSet);
            }
        }
        return set;
    }

    public static HashSet<CardState> collectAutomatedSolneZoIds(EditorialConfig editorialConfig) {
        HashSet<CardState> set = new HashSet<>();
        for (EditorialTabConfig editorialTabConfig : editorialConfig.getTabs()) {
            for (EditorialCardCollectionConfig editorialCardCollectionConfig : editorialTabConfig.collateCollections()) {
                // A collection without automated ids returns null here and is skipped rather than
                // iterated.
                if (editorialCardCollectionConfig.getAutomatedSolneZoIds() != null) {
                    for (String str : editorialCardCollectionConfig.getAutomatedSolneZoIds()) {
                        set.add(new CardState(str));
                    }
                }
            }
        }
        return set;
    }
}
