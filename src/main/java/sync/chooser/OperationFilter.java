/*
 * Packs several unrelated predicates into one class: the type set at construction selects the
 * check in test, and receiver and argument carry its context, each cast to what that branch
 * expects. Type 0 decides which sync operations NextOperationChooser may run, 1 fuzzy-matches
 * member names, 2 filters habits by id, 3 matches overlay messages, 4 drops repeated keys, 5
 * checks an automated config's challenge feed id against a list, and any other type feeds a
 * function's output to a predicate. Only branch 4 keeps state, in its receiver map.
 */
package sync.chooser;

import automation.AutomatedChallengeIndex;

import challenge.Challenge;
import feed.CardState;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.feature.sync.content.entities.habit.data.RemoteHabit;
import co.sylavik.shared.operation.ContentUpdateOperation;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoConfig;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.common.collect.Lists;

import app.support3.PredicateDispatcher;

import message.OverlayMessage;



import live.model.SolneZo;
import live.model.SolneZoModel;

import feed.member.FeedMember;

import java.text.Normalizer;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Predicate whose check is selected by {@code type}.
 */
public final class OperationFilter implements Predicate {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public OperationFilter(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final boolean test(Object value) {
        switch (type) {
            case 0:
                {
                    // Postpones a ContentUpdateOperation while the sync policy is off or a matching operation is pending.
                    NextOperationChooser chooser = (NextOperationChooser) receiver;
                    // The whole holder list is the argument, so each candidate is judged against
                    // every pending operation.
                    Collection collection = (List) argument;
                    OperationHolder operationHolder = (OperationHolder) value;
                    Operation operation = operationHolder.getOperation();
                    boolean accepted = false;
                    // Holders whose operation is not SYNC priority are always rejected.
                    if (operation.getPriority() == OperationPriority.SYNC) {
                        boolean notPostpone = true;
                        // Only a ContentUpdateOperation is held back: when the policy flag is
                        // false or either nested filter matches any holder in the list.
                        if (operation instanceof ContentUpdateOperation && (!chooser.syncPolicy.getValue()
                                || collection.stream().anyMatch(new PredicateDispatcher(6))
                                || collection.stream().anyMatch(new app.injection.OperationFilter(5)))) {
                            notPostpone = false;
                        }
                        if (!notPostpone) {
                            Ln.v("NextOperationChooser", "Postponing ContentUpdateOperation");
                        }
                        accepted = notPostpone;
                    }
                    return accepted;
                }
            case 1:
                {
                    // Fuzzy match: every query character in order, ignoring case and diacritics.
                    String query = (String) argument;
                    FeedMember item = (FeedMember) value;
                    // NFD splits accented letters into a base letter plus combining marks, which
                    // the regex strips, so "é" compares as "e".
                    String text = Normalizer.normalize(item.getFullName(), Normalizer.Form.NFD)
                            .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    String normalizedQuery = Normalizer.normalize(query, Normalizer.Form.NFD)
                            .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    // Builds .*a.*b.* from the query, e.g. "jd" matches "John Doe" because j and d
                    // occur in that order; an empty query gives .*, matching every name.
                    StringBuilder builder = new StringBuilder(".*");
                    for (char c : normalizedQuery.toCharArray()) {
                        // Quoting keeps characters such as '.' or '*' in the query literal.
                        builder.append(Pattern.quote(String.valueOf(c)));
                        builder.append(".*");
                    }
                    // matches needs the whole name to fit, which the leading and trailing .*
                    // allow; a new pattern is compiled for every item.
                    return Pattern.compile(builder.toString(), Pattern.CASE_INSENSITIVE).matcher(text).matches();
                }
            case 2:
                {
                    List list = (List) argument;
                    RemoteHabit habit = (RemoteHabit) value;
                    // An empty id list means no restriction, so every habit passes.
                    return list.isEmpty() || list.contains(habit.getObjectId());
                }
            case 3:
                {
                    String id = (String) argument;
                    OverlayMessage entry = (OverlayMessage) value;
                    // Layout is compared by reference with the receiver; message ids compare
                    // null-safely, so two null ids match.
                    return entry.layout == receiver && Objects.equals(id, entry.messageId);
                }
            case 4:
                {
                    // Keeps only the first item for each key.
                    Map map = (Map) receiver;
                    // The receiver map persists across calls, so each pass over a collection needs
                    // a fresh one.
                    Function function = (Function) argument;
                    Object key = function.apply(value);
                    Boolean present = Boolean.TRUE;
                    // putIfAbsent returns null only for a key's first item, e.g. keys A, B, A give
                    // true, true, then false with a log.
                    Boolean previous = (Boolean) map.putIfAbsent(key, present);
                    if (present.equals(previous)) {
                        // The key function runs a second time here, so it must return the same key
                        // for the same item.
                        Ln.wtf("Editorial Config contains two (or more) items with same title %s",
                                function.apply(value).toString());
                    }
                    return previous == null;
                }
            case 5:
                {
                    AutomatedChallengeIndex index = (AutomatedChallengeIndex) receiver;
                    List list = (List) argument;
                    AutomatedSolneZoConfig config = (AutomatedSolneZoConfig) value;
                    boolean contained = false;
                    // A null config, or one with no mapped challenge, is rejected.
                    if (config != null) {
                        SolneZo solneZo = (SolneZo) ((Map) index.challengesByConfig).get(config);
                        if (solneZo != null) {
                            Challenge feedId = ((SolneZoModel) solneZo).discussionFeedId;
                            // Only a CardState carries the id to look up; any other type is
                            // reported in debug builds and rejected.
                            if (feedId instanceof CardState) {
                                contained = list.contains(((CardState) feedId).id);
                            } else {
                                RuntimeAssert.crashInDebug("Automated live challenge's feedId is not of ResolvedFeedId type: "
                                        + config.toString());
                            }
                        }
                    }
                    return contained;
                }
            default:
                {
                    // Any type other than 0 to 5 lands here. Receiver and argument must have these
                    // types, or the casts throw.
                    // Guava's transforming list filters by its function (the list's own field is
                    // package-private, so the function is the receiver).
                    Function transformed = (Function) receiver;
                    return ((Predicate) argument).test(transformed.apply(value));
                }
        }
    }
}
