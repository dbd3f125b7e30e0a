/*
 * Routes automated card requests to the resolver registered for the request's content type and
 * passes its results back unchanged. When no type or resolver is found, it logs through Ln.wtf and
 * returns an empty result. For a single card, the type comes from pickContent or else
 * whatsNewConfig. For a collection, a whatsNewConfig that lists content types takes over, and the
 * results from each listed type's resolver are concatenated in list order. Otherwise the type
 * comes from pickContent, or is LIVE_CHALLENGE for automated live challenge collections.
 */
package editorial2;

import app.editorial.EditorialCardItem;
import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialPickContentConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialWhatsNewConfig;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public final class CompoundAutomatedCollectionResolver implements EditorialCardFactory
{
    /**
     * The constructor stores the caller's map itself rather than a copy, so later changes to that
     * map change routing here.
     */
    public final HashMap<EditorialCollectionContentType, EditorialCardFactory> resolversByType;

    public CompoundAutomatedCollectionResolver(HashMap<EditorialCollectionContentType, EditorialCardFactory> resolversByType)
    {
        this.resolversByType = resolversByType;
    }

    @Override
    public Optional<EditorialCardItem> createCard(
            final CollectionRequest options,
            final EditorialFullBleedActionStyle fullBleedStyle,
            final boolean isWhiteImage,
            final boolean showShareBtn,
            final boolean showNewBadge,
            final String uid,
            final EditorialCardType cardType,
            final EditorialCardConfig config)
    {
        RuntimeAssert.assertInBackground();

        Optional<EditorialCardItem> result = Optional.empty();
        final EditorialCollectionContentType type;
        final EditorialPickContentConfig pickConfig = config.getPickContent();
        final EditorialWhatsNewConfig whatsNewConfig = config.getWhatsNewConfig();

        // pickContent wins when both are set; whatsNewConfig's single content type is used only
        // when pickContent is absent.
        if (pickConfig == null)
        {
            if (whatsNewConfig != null)
            {
                type = whatsNewConfig.getContentType();
            }
            else
            {
                type = null;
            }
        }
        else
        {
            type = pickConfig.getContentType();
        }

        // A null type means neither config named one, so no resolver is called and the empty
        // result is returned after logging.
        if (type != null)
        {
            EditorialCardFactory resolver = resolversByType.get(type);
            if (resolver != null)
            {
                result = resolver.createCard(options, fullBleedStyle, isWhiteImage, showShareBtn, showNewBadge, uid,
                                             cardType, config);
            }
            else
            {
                Ln.wtf("CompoundAutomatedCollectionResolver",
                       "Failed to resolved automated cards! No resolver registered for type: " + type);
            }
        }
        else
        {
            Ln.wtf("CompoundAutomatedCollectionResolver",
                   "Attempted to resolve automated cards for config that does NOT specifies content type!");
        }
        return result;
    }

    @Override
    public List<EditorialCardItem> createCards(final CollectionRequest options,
                                               final EditorialFullBleedActionStyle fullBleedStyle,
                                               final boolean isWhiteImage,
                                               final boolean showShareBtn,
                                               final boolean showNewBadge,
                                               final String uid,
                                               final EditorialCardCollectionConfig config)
    {
        RuntimeAssert.assertInBackground();

        final ArrayList<EditorialCardItem> origin = new ArrayList<>();

        final EditorialCollectionContentType type;
        final EditorialPickContentConfig pickConfig = config.getPickContent();
        final EditorialWhatsNewConfig whatsNewConfig = config.getWhatsNewConfig();
        // Only consulted when pickContent is absent, so a collection with pickContent is routed by
        // it even when flagged as live challenges.
        final boolean isAutomatedSolneZo = config.isAutomatedLiveChallengesCard();

        if (pickConfig == null)
        {
            if (isAutomatedSolneZo)
            {
                type = EditorialCollectionContentType.LIVE_CHALLENGE;
            }
            else
            {
                type = null;
            }
        }
        else
        {
            type = pickConfig.getContentType();
        }
        EditorialCardFactory resolver;
        // Checked before type, so a whatsNewConfig with a content type list overrides both
        // pickContent and the live challenge flag. When getAllContentTypes is null, routing falls
        // back to type, and whatsNewConfig's single content type is not used on this path.
        if (whatsNewConfig != null && whatsNewConfig.getAllContentTypes() != null)
        {
            final List<EditorialCardItem> result = new ArrayList<>();
            for (EditorialCollectionContentType collectionType : config.getWhatsNewConfig().getAllContentTypes())
            {
                resolver = resolversByType.get(collectionType);
                if (resolver != null)
                {
                    // Each resolver gets the same request, so the limit applies per type rather
                    // than to the combined list.
                    List<EditorialCardItem> resolverModel = resolver.createCards(options, fullBleedStyle, isWhiteImage,
                                                                                 showShareBtn, showNewBadge, uid, config);
                    if (config.getWhatsNewConfig().getSortOrder() == EditorialWhatsNewConfig.SortOrder.CREATED_AT_DESC)
                    {
                        // Reversal happens in place on each resolver's own list, not across the
                        // merged result. Example: types [TRAINING, JOURNEY], with TRAINING giving
                        // [t1, t2] and JOURNEY giving [j1] under CREATED_AT_DESC, yields [t2, t1,
                        // j1].
                        Collections.reverse(resolverModel);
                    }
                    result.addAll(resolverModel);
                }
                else
                {
                    // A listed type with no resolver is skipped, and the remaining types still
                    // contribute.
                    Ln.wtf("CompoundAutomatedCollectionResolver",
                           String.format("Attempted to resolve automated cards for config that does NOT specifies content type! " +
                                         "(%s)", collectionType));
                }
            }
            return result;
        }
        else if (type != null)
        {
            resolver = resolversByType.get(type);
            if (resolver != null)
            {
                return resolver.createCards(options, fullBleedStyle, isWhiteImage, showShareBtn, showNewBadge, uid, config);
            }
            else
            {
                Ln.wtf("CompoundAutomatedCollectionResolver",
                       "Failed to resolved automated cards! No resolver registered for type: " + type);
            }
        }
        else
        {
            Ln.wtf("CompoundAutomatedCollectionResolver",
                   "Attempted to resolve automated cards for config that does NOT specifies content type!");
        }
        // Only reached when no resolver handled the request, so the caller gets an empty, mutable
        // list.
        return origin;
    }

    @Override
    public void invalidate()
    {
        for (EditorialCollectionContentType type : resolversByType.keySet())
        {
            // This also reaches the ALL resolver, which is registered in the same map.
            resolversByType.get(type).invalidate();
        }
    }
}
