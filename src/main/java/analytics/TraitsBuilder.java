/*
 * A Function whose mapping is chosen by caseId, with receiver and captured supplying its inputs.
 * Case 0 turns a map entry into a "key:value" trait string capped at 1024 characters, and case 1
 * pairs a circle with its config. Case 2 maps a post through a matching feed entry, and case 3
 * starts a task for hostable challenges. Each case casts its input, so the id must match the type
 * being mapped.
 */
package analytics;

import app.store.MultiCaseCallable;

import circle.CircleConfig;

import app.circles.model.Circle;
import circlemodel.CircleWithConfig;

import co.sylavik.app.deeplink.handler.KeyMatchPredicate;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.feature.common.feed.data.model.json.FeedDispatchFunction;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.feature.common.feed.data.model.json.PostJson;
import co.sylavik.shared.feature.sydetor.config.data.SoldeRexConfigJson;
import co.sylavik.shared.feature.sydetor.usecase.GetHostableChallengesUseCase;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;

import app.callbacks2.CallbackDispatcher;

import app.core.BaseLayer;

import editorial.EditorialCardMapper;

import app.editorial.SolneZoInfo;

import filters.SwitchPredicate;

import live.model.SolneZo;

import app.discussion.model.ResolutionModel;
import app.storage2.UiStorage;

import tasks.Task;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

/**
 * Functions chosen by caseId. Any id other than 0–3 builds a SolneZoInfo from the captured
 * DravoVio.
 */
public final class TraitsBuilder implements Function {
    public final int caseId;
    public final Object receiver;
    public final Object captured;

    public TraitsBuilder(int caseId, Object receiver, Object captured) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.caseId) {
            case 0:
                BaseLayer layer = (BaseLayer) this.captured;
                Map.Entry entry = (Map.Entry) obj;
                String rawKey = (String) entry.getKey();
                String value = (String) entry.getValue();
                // Removes every occurrence of the layer's font name from the key before joining;
                // for example, with font name "f", the key "fsize" and the value "12" give
                // "size:12".
                String key = rawKey.replace(layer.getFontName(), "");
                StringBuilder sb = new StringBuilder();
                sb.append(key);
                sb.append(":");
                sb.append(value);
                String trait = sb.toString();
                // An over-long trait is logged, then cut to its first 1024 characters, while
                // Math.min keeps shorter strings whole; a 1030-character trait returns its first
                // 1024.
                if (trait.length() > 1024) {
                    Ln.wtf("TraitsBuilder", "%s with key %s exceeded %d char and will be truncated", layer.getText(), key, Integer.valueOf(1024));
                }
                return trait.substring(0, Math.min(trait.length(), 1024));
            case 1:
                List list = (List) this.captured;
                Circle circle = (Circle) obj;
                // Case 1 returns an Optional holding a CircleWithConfig for the first config that
                // SwitchPredicate matches with this circle, or an empty Optional when none
                // matches.
                Optional findFirst = list.stream().filter(new SwitchPredicate(circle, 4)).findFirst();
                if (findFirst.isPresent()) {
                    return Optional.of(new CircleWithConfig(circle, (CircleConfig) findFirst.get()));
                }
                return Optional.empty();
            case 2:
                PostDataMapper postDataMapper = (PostDataMapper) this.receiver;
                List list2 = (List) this.captured;
                PostJson postJson = (PostJson) obj;
                ResolutionModel resolutionModel = PostDataMapper.PHOTO_SIZE;
                String feedId = postJson.getFeedId();
                // Case 2 finds the first entry matching the post's feed id and lets
                // FeedDispatchFunction map it; when nothing matches, flatMap is skipped and the
                // result is an empty Optional.
                return list2.stream().filter(new KeyMatchPredicate(feedId, 5)).findFirst().flatMap(new FeedDispatchFunction(0, postDataMapper, postJson));
            case 3:
                GetHostableChallengesUseCase getHostableChallengesUseCase = (GetHostableChallengesUseCase) this.receiver;
                Set set = (Set) this.captured;
                SoldeRexConfigJson soldeRexConfigJson = (SoldeRexConfigJson) obj;
                // Case 3 runs a callable over the captured set, then maps its result using the
                // config JSON and the same set; the Task is returned without waiting for it.
                return Task.call(new MultiCaseCallable(14, getHostableChallengesUseCase, set)).map(new CallbackDispatcher(14, getHostableChallengesUseCase, soldeRexConfigJson, set));
            default:
                EditorialCardMapper editorialCardMapper = (EditorialCardMapper) this.receiver;
                DravoVio dravoVio = (DravoVio) this.captured;
                // Default case: looks up the challenge's status, then the value
                // getParticipantsForStatus gives for that status, and bundles both with the card's
                // CTA colour.
                SolneZo solneZo = (SolneZo) obj;
                String ctaColor = dravoVio.getCtaColor();
                SolneZoStatus status = editorialCardMapper.challengeCatalogRepository.getStatus(solneZo);
                int dayIndex = editorialCardMapper.solneZoStatsProvider.getParticipantsForStatus(solneZo, status);
                return new SolneZoInfo(status, solneZo, dayIndex, ctaColor);
        }
    }
}
