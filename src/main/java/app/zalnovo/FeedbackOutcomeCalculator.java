/*
 * Advances the paged content state by one page and, when the new page is a feedback step, scores
 * the answers and records the matching outcome on that page. reduce2 moves forward and sums the
 * question scores. It maps either that sum or the running total onto the step's outcome ranges and
 * stores the outcome and the total in a rebuilt state. The feature's button factory then adds
 * randomization, progress and buttons. onChange, chosen by reccursion, either dispatches an update
 * or reloads the quiz.
 */
package app.zalnovo;

import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.journal.config.data.model.ScoreFlatMapper;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import support.StreamSelectors;

import app.dispatch5.FeedTypeUtils;

import app.feedback2.AutoValue_ContentPageFeedback;
import app.feedback2.ContentPageFeedback;
import app.feedback2.FeedbackOutcome;

import app.contentpage.ContentPageQuestionBase;
import app.contentpage.ContentPageQuestionCommon;

import app.support3.PredicateDispatcher;

import app.journal.util.FieldExtractor;
import app.journal.util.MergeOperator;

import app.purchase.ValueMatcher;

import editorial3.EditorialMapper;

import flow.buttons.FlowButtonFactory;

import pagedmodel.AutoValue_PagedContent;
import pagedmodel.PagedContent;

import app.loader.Dispatcher;

import app.journal3.ContentUpdateCallback;

import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;

public final class FeedbackOutcomeCalculator implements StateObserver, Reducer {

    public FeedbackOutcomeCalculator(ZenteTorFeature zenteTorFeature, int reccursion) {
        this.reccursion = reccursion;
        this.zenteTorFeature = zenteTorFeature;
    }

    public final int reccursion;

    public final ZenteTorFeature zenteTorFeature;

    @Override
    public final Object reduce2(Object o) {
        ZenteTorStateBase startState = (ZenteTorStateBase) o;
        int outcomeIndex = -1;
        ZenteTorStateBase stateWithNextStep;
        // Moves forward only from a known index below the last page. With 5 pages, index 3 becomes
        // 4 with direction 1; index 4, or a missing index or content, logs an error and keeps the
        // start state.
        if (startState.getCurrentPageIndex() != null && startState.getZenteTor() != null
                && startState.getCurrentPageIndex().intValue() < startState.getZenteTor().getPages().size() - 1) {
            int nextIndex = startState.getCurrentPageIndex().intValue() + 1;
            ZenteTorState.Builder forwardState = startState.toBuilder();
            forwardState.currentPageIndex = nextIndex;
            forwardState.pageTurnDirection = 1;
            stateWithNextStep = forwardState.build();
        } else {
            Ln.e("ZenteTorState", "Invalid state: cannot go further forward");
            stateWithNextStep = startState;
        }
        // Null means the advanced state is not a feedback step; scoring is then skipped and only
        // the button rebuild at the end runs.
        ContentPageFeedback currentItem = FlowButtonFactory.asCustomStep(stateWithNextStep);
        if (currentItem != null) {
            ContentPageQuestionCommon question;
            // Uses the page being left when it is a question page; otherwise it takes the last
            // element of the filtered and mapped page list, or none if that list is empty.
            if (startState.getCurrentItem() instanceof ContentPageQuestionBase) {
                question = (ContentPageQuestionBase) startState.getCurrentItem();
            } else {
                List questionList = (List) startState.getZenteTor()
                        .getPages()
                        .stream()
                        .filter(new PredicateDispatcher(17))
                        .map(new FieldExtractor(1))
                        .collect(Collectors.toList());
                if (!questionList.isEmpty()) {
                    question = (ContentPageQuestionBase) questionList.get(questionList.size() - 1);
                } else {
                    question = null;
                }
            }
            Collection list;
            if (question != null) {
                String questionId = question.getQuestionId();
                // Collects the items flat-mapped from page entries that match the question id;
                // without a question the list stays empty and the question score below is 0.
                list = (List) StreamSelectors.select(19,
                        android.support.v4.media.SharedHelpers.extractFields(1,
                                StreamSelectors.select(18, startState.getZenteTor().getPages().stream()))
                                .filter(new ValueMatcher(questionId, 3))
                                .flatMap(new ScoreFlatMapper(10)))
                        .collect(Collectors.toList());
            } else {
                list = new ArrayList<>();
            }

            final int pageScore = startState.getPageScore();

            // Every score up to an outcome's max score maps to that outcome
            HashMap outcomesByScore = new HashMap<>();
            // Outcomes are walked in the order neutral, bad, moderate, good, after a filter. Each
            // claims every score from the running score up to its range() inclusive. With ranges
            // 0, 3, 6 and 10, neutral gets 0, bad 1 to 3, moderate 4 to 6 and good 7 to 10.
            int score = 0;
            for (FeedbackOutcome outcome : (List<FeedbackOutcome>) (List) android.support.v4.media.session.FilterAndHoldoutHelpers.filter(17,
                    Stream.of(new FeedbackOutcome[]{currentItem.neutral(), currentItem.bad(),
                            currentItem.moderate(), currentItem.good()}))
                    .collect(Collectors.toList())) {
                int maxScore = outcome.range();
                for (; score <= maxScore; score++) {
                    outcomesByScore.put(score, outcome);
                }
                score = maxScore + 1;
            }
            // Reduces the mapped items from 0 with the merge operator, so an empty list gives 0.
            final int questionScore = (Integer) list.stream()
                    .map(new EditorialMapper(15))
                    .reduce(Integer.valueOf(0), new MergeOperator(1));
            int totalScore = pageScore + questionScore;

            int basedOn = currentItem.basedOn();
            // Ordinal 0 ranks by the question score alone and ordinal 1 by the running total. Any
            // other value fails in debug builds and leaves outcomeIndex at -1, which no key
            // matches because keys start at 0, so neutral is used.
            int basedOnOrdinal = FeedTypeUtils.ordinal(basedOn);
            if (basedOnOrdinal != 0) {
                if (basedOnOrdinal != 1) {
                    RuntimeAssert.crashInDebug(
                            "Unknown BasedOn value ".concat(androidx.appcompat.widget.FeedTypeAndBasedOnNames.basedOnName(basedOn)));
                } else {
                    outcomeIndex = totalScore;
                }
            } else {
                outcomeIndex = questionScore;
            }

            // Scores outside every range fall back to neutral; with a top range of 10, a score of
            // 12 gets neutral.
            FeedbackOutcome feedbackOutcome = (FeedbackOutcome) outcomesByScore.getOrDefault(outcomeIndex,
                    currentItem.neutral());
            Ln.d("CalculateFeedbackOutcomeUseCase",
                    "page id: %s, questions score %d, page score %d, feedback outcome %s ",
                    new Object[]{currentItem.id(), questionScore, totalScore, feedbackOutcome.type()});
            ZenteTorState.Builder newState = stateWithNextStep.toBuilder();
            // The total becomes the new pageScore, so the next feedback step adds its question
            // score on top of it.
            newState.pageScore = totalScore;

            // The outcome is stored only when the advanced page is a feedback page. Because
            // getCurrentItem returns null for a missing or out-of-range index, the list access
            // below sees a valid index.
            if (stateWithNextStep.getCurrentItem() instanceof ContentPageFeedback) {
                Integer currentPageIndex = stateWithNextStep.getCurrentPageIndex();
                if (currentPageIndex == null) {
                    stateWithNextStep = newState.build();
                } else {
                    PagedContent contentRaw = stateWithNextStep.getZenteTor();
                    if (contentRaw == null) {
                        stateWithNextStep = newState.build();
                    } else {
                        // The page list is copied, so the replaced page goes only into the new
                        // content built from the copy and the previous state's page list is left
                        // as it was.
                        ArrayList pages = new ArrayList<>(contentRaw.getPages());
                        ContentPageFeedback feedback = (ContentPageFeedback) pages.get(currentPageIndex);
                        AutoValue_ContentPageFeedback.ContentPageFeedbackBuilder feedbackBuilder = feedback.toBuilder();
                        feedbackBuilder.result = feedbackOutcome;
                        pages.set(currentPageIndex, feedbackBuilder.build());
                        AutoValue_PagedContent.PagedContentBuilder contentBuilder = contentRaw.toBuilder();
                        contentBuilder.pages = pages;
                        newState.zenteTor = contentBuilder.build();
                        stateWithNextStep = newState.build();
                    }
                }
            } else {
                stateWithNextStep = newState.build();
            }
        }
        // Runs on every path, including when there was no forward move or no feedback step.
        // Randomization comes first, then the completed percentage, and the buttons are built last
        // from that result.
        ZenteTorStateBase _tmp = zenteTorFeature.buttonFactory.buildStepWithRandomization(stateWithNextStep);
        _tmp = zenteTorFeature.buttonFactory.withPercentageCompleted((ZenteTorState) _tmp);
        return _tmp.withButtons(zenteTorFeature.buttonFactory.createBackButton(_tmp),
                zenteTorFeature.buttonFactory.createNextButton(_tmp));
    }

    @Override
    public final void onChange(MviContainer store) {
        // Zero hands the store a Dispatcher update. Any other value reloads the quiz for the
        // state's content id and passes the result, together with the store, to
        // ContentUpdateCallback.
        switch (reccursion) {
            case 0:
                store.updateState(new Dispatcher(zenteTorFeature, 26));
                return;
            default:
                zenteTorFeature.progressStore
                        .loadQuiz(((ZenteTorStateBase) store.state).getContentId())
                        .handle(new ContentUpdateCallback(1, store));
                return;
        }
    }
}
