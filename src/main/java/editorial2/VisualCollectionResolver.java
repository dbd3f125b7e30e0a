/*
 * Resolves automated visual cards whose items are the image urls listed in the daily infographic
 * config, calling the config provider again for each lookup. Selection either rotates through the
 * urls by days since onboarding or shuffles them. Each chosen url becomes a full-image card
 * linking to the config's deeplink. Cache lookups always come back empty, so a restored
 * single-card request yields a card only with fallback, and a restored collection request yields
 * none.
 */
package editorial2;

import app.datetime.NowSource;
import app.editorial.EditorialCardItem;
import app.infographic.DailyInfographicConfigProvider;
import app.language.DaysSinceOnboarding;
import app.util2.UrlUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.widget.infographic.domain.DailyInfographicConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialImageType;
import co.sylavik.shared.util.ImmutablePair;
import editorial.EditorialCardMapper;
import query.QueryParam;
import text.StringUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Automated collection resolver for visual content, backed by the image urls of the daily infographic.
 */
public final class VisualCollectionResolver extends BaseCollectionResolver<String>
{
    public final DailyInfographicConfigProvider infographicRepository;
    public final DaysSinceOnboarding seedProvider;

    public VisualCollectionResolver(final DailyInfographicConfigProvider infographicRepository,
                             final EditorialCardMapper cardBuilder, final DailyRandomStore cache,
                             final NowSource clock, final DaysSinceOnboarding seedProvider){
        super(cardBuilder, cache, clock);
        this.infographicRepository = infographicRepository;
        this.seedProvider = seedProvider;
    }

    @Override
    public final List<String> getCardsByIds(final List<String> ids) {

        // Keeps the config's url order rather than the order of ids, and drops requested ids the
        // config does not list; an absent config gives an empty list.
        return infographicRepository.get()
                                    .map(DailyInfographicConfig::getImageUrl)
                                    .orElse(Collections.emptyList())
                                    .stream()
                                    .filter(ids::contains)
                                    .collect(Collectors.toList());
    }

    @Override
    public final List<String> fetchCards(final int limit, final List<String> ids, final boolean randomize, final boolean loop) {
        // Both fetch methods delegate, so the single-card and collection paths select urls the
        // same way.
        return selectCards(limit, ids, randomize, loop);
    }

    @Override
    public final List<String> fetchCardIds(final List<String> ids) {
        return getCardsByIds(ids);
    }

    @Override
    public final List<String> selectCards(final int limit, final List<String> ids, final boolean randomize, final boolean loop) {

        List<String> challenges = infographicRepository.get().map(DailyInfographicConfig::getImageUrl).orElse(Collections.emptyList())
                                                                    .stream()
                                                                    .filter(id -> !ids.contains(id))
                                                                    .collect(Collectors.toList());
        // In loop mode randomize is ignored, and the pick depends only on the day count, the limit
        // and the url list.
        if(loop) {
            if (!challenges.isEmpty()) {
                int seed = seedProvider.getDaysSinceOnboarding();
                // Example: five urls u0..u4, limit 2 and day 3 give offset 6 % 5 = 1, which picks
                // [u1, u2]; day 4 gives offset 3 and picks [u3, u4]. Successive days therefore
                // step through the list in windows the size of the limit.
                int offset = (seed * limit) % challenges.size();
                // left is a view of challenges, so appending the head to it inserts those urls
                // after the tail in the backing list, and left then reads as the list rotated by
                // offset.
                List<String> left = challenges.subList(offset, challenges.size());
                if(offset != 0) {
                    left.addAll(challenges.subList(0, offset));
                }
                // When the limit exceeds the url count, the whole rotation is returned instead of
                // wrapping around again.
                challenges =
                        left.stream().limit(limit).collect(Collectors.toList());
            }
        }
        else {
            if (randomize) {
                Collections.shuffle(challenges);
            }
            // Without loop, the list is shuffled if requested and then cut to at most limit urls.
            if (limit < challenges.size()) {
                challenges = challenges.subList(0, limit);
            }
        }
        return challenges;
    }

    @Override
    public final List<String> loadCachedCards(final int limit, final boolean fallback) {
        // With no cache, restored collection requests produce no cards.
        return Collections.emptyList();
    }

    @Override
    public final String getCachedId(final int limit, final boolean fallback) {
        // Returning null makes createCard treat the id as blank, so it picks fresh only when the
        // request is not a restore or allows fallback.
        return null;
    }

    @Override
    public final Optional<EditorialCardItem> buildCard(final String challengeId, final EditorialCardCollectionConfig config,
                                                    final boolean showCtaButton, final boolean showShareButton,
                                                    final boolean canShowWhatsNewBadge, final EditorialFullBleedActionStyle actionStyle)
    {
        Optional<EditorialCardItem> result;
        // The config is read again for each card, and the card is dropped if the config is absent.
        Optional<DailyInfographicConfig> item = infographicRepository.get();
        if(!item.isPresent())
        {
            result = Optional.empty();
        }
        else
        {
            String deeplink = item.get().getDeeplink();
            if(deeplink != null) {
                // Rebuild the deeplink without the {{WIDGET_ID}} placeholder parameters
                try {
                    // Both pairs come from the same split of the deeplink. The parameters parsed
                    // from the query are re-appended one by one to pair.first, skipping any whose
                    // value is the {{WIDGET_ID}} placeholder.
                    ImmutablePair<String, String> pair = UrlUtils.splitQuery(deeplink);
                    ImmutablePair<String, String> queryPair = UrlUtils.splitQuery(deeplink);
                    ArrayList<QueryParam> params = queryPair == null
                            ? new ArrayList<>()
                            : UrlUtils.parseQueryParams(queryPair.first, queryPair.second);
                    if(pair != null && pair.first != null) {
                        if(!StringUtils.isBlank(null) || !StringUtils.isBlank("{{WIDGET_ID}}")) {
                            String link = pair.first;
                            for (QueryParam param : params) {
                                if (!(param.getName().equals(null) || param.getValue().equals("{{WIDGET_ID}}"))) {
                                    link = UrlUtils.appendQueryParam(link, param.getName(), param.getValue(), false);
                                }
                            }
                            // deeplink is replaced only after every parameter has been appended,
                            // so a URISyntaxException leaves the original deeplink on the card.
                            deeplink = link;
                        }
                    }
                } catch (URISyntaxException e) {
                    Ln.e("UrlEncodingUtils", e, "Trying to process invalid link, getQueryParams failed: %s", deeplink);
                }
            }
            EditorialCardItem.EditorialCardItemBuilder builder = new EditorialCardItem.EditorialCardItemBuilder();
            // The item string becomes the card's image, and presentation is fixed here whatever
            // flags and action style are passed in: no CTA, no share button, an empty title and
            // the INSIDE style.
            builder.image = challengeId;
            builder.showCTAButton = false;
            builder.parentCardType = EditorialCardType.FULL_IMAGE;
            builder.title = "";
            builder.deeplink = deeplink;
            builder.imageType = EditorialImageType.NORMAL;
            builder.fullBleedActionStyle = EditorialFullBleedActionStyle.INSIDE;
            builder.showShareButton = false;
            builder.isAutomated = true;
            result = Optional.of(new EditorialCardItem(builder));
        }
        return result;
    }

    @Override
    public final EditorialCardConfig withVisualUrl(EditorialCardConfig config, String imageUrl)
    {
        // createCard passes the chosen url here, so the card config's visual url becomes that
        // image.
        return config.copySettingVisualUrl(imageUrl);
    }
}
