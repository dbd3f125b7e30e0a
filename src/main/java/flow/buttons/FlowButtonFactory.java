/*
 * Builds the navigation buttons and derived state for a paged flow from its current
 * ZenteTorStateBase. The button methods inspect the current item's type and page index to pick a
 * PagedButton kind, label and flags, reading labels through StringsProvider.
 * buildStepWithRandomization uses the injected Random to decide on a mascot, and
 * withPercentageCompleted fills in progress from JourneyProgress, both returning states rebuilt
 * through builders.
 */
package flow.buttons;

import app.contentpage.ContentPageQuestionBase;
import app.contentpage.ContentPageQuestionText;
import app.feedback2.ContentPageFeedback;
import app.feedback2.FeedbackOutcome;
import app.localization.LocalizedStrings;
import app.zalnovo.ZenteTorState;
import app.zalnovo.ZenteTorStateBase;
import app.singleton.JourneyProgress;

import co.sylavik.shared.config.Feature;

import app.contentpage.AutoValueBase;
import pagedmodel.PagedButton;
import pagedmodel.PagedContent;
import paged.PagedStep;

import java.util.List;
import java.util.Random;

public final class FlowButtonFactory {

    public final Feature feature;
    public final Random random;
    public final JourneyProgress journeyProgress;
    public final StringsProvider strings;

    public FlowButtonFactory(Feature feature,
                             Random random,
                             LocalizedStrings strings,
                             JourneyProgress journeyProgress) {
        this.feature = feature;
        this.random = random;
        this.journeyProgress = journeyProgress;
        this.strings = new StringsProvider(strings);
    }

    /**
     * Returns the current item as ContentPageFeedback, or null for any other type; null is how
     * callers test for a custom step.
     */
    public static ContentPageFeedback asCustomStep(ZenteTorStateBase state) {
        final AutoValueBase step = state.getCurrentItem();
        if (step instanceof ContentPageFeedback) {
            return (ContentPageFeedback) step;
        } else {
            return null;
        }
    }

    public static ContentPageQuestionText asMenuStep(ZenteTorStateBase state) {
        final AutoValueBase step = state.getCurrentItem();
        if (step instanceof ContentPageQuestionText) {
            return (ContentPageQuestionText) step;
        } else {
            return null;
        }
    }

    /**
     * Returns null, meaning no back button, for a custom step, an unknown page index or page 0.
     * The index is an Integer unboxed for the comparison with 0, so value, not identity, is
     * checked.
     */
    public final PagedButton createBackButton(ZenteTorStateBase step) {
        // no back button if custom step
        if (asCustomStep(step) != null) {
            return null;
        }

        String title = strings.strings.getString("back");
        PagedButton backButton = new PagedButton(
                title,
                true,
                false,
                PagedButton.Kind.BACK);
        if (step.getCurrentPageIndex() == null || step.getCurrentPageIndex() == 0) {
            // hide back button on first item
            return null;
        }
        return backButton;
    }

    /**
     * Checks run in fixed priority: the last page gets MARK_AS_READ whatever the item type, then a
     * PagedStep of type 3 gets SKIP, then menu, quiz and custom steps, and anything else gets an
     * enabled NEXT. The menu check precedes the quiz check, so an item matching both is handled as
     * a menu.
     */
    public final PagedButton createNextButton(ZenteTorStateBase step) {
        AutoValueBase o = step.getCurrentItem();
        PagedStep currentStep = o instanceof PagedStep ? (PagedStep) o : null;

        ContentPageQuestionText menuStep = asMenuStep(step);
        AutoValueBase object = step.getCurrentItem();
        ContentPageQuestionBase quizStep = object instanceof ContentPageQuestionBase ? (ContentPageQuestionBase) object : null;
        ContentPageFeedback customStep = asCustomStep(step);

        // With 5 pages, index 4 is the last step; a null index never counts as last. The Integer
        // index is unboxed for the comparison with the int size.
        boolean isLastStep = step.getCurrentPageIndex() != null &&
                step.getCurrentPageIndex() == step.getZenteTor().getPages().size() - 1;
        if (isLastStep) {
            String title = strings.strings.getString("mark_as_read");
            return new PagedButton(
                    title,
                    true,
                    true,
                    PagedButton.Kind.MARK_AS_READ);
        } else {
            // steps of type 3 can be skipped
            if (currentStep != null && currentStep.getType() == 3) {
                String title = strings.strings.getString("skip");
                return new PagedButton(title,
                        true,
                        false,
                        PagedButton.Kind.SKIP);
            } else {
                if (menuStep != null) {
                    // A null or empty menu answer gives a skip button; any non-empty answer turns
                    // it into NEXT.
                    boolean addArrow = menuStep.getAnswer() != null && !menuStep.getAnswer().isEmpty();
                    if (addArrow) {
                        String title = strings.strings.getString("next");
                        return new PagedButton(
                                title,
                                true,
                                true,
                                PagedButton.Kind.NEXT);
                    } else {
                        String title = strings.strings.getString("skip");
                        return new PagedButton(title,
                                true,
                                false,
                                PagedButton.Kind.SKIP);
                    }
                } else if (quizStep != null) {
                    // Next stays disabled until at least one choice is selected.
                    boolean enabled = quizStep.getChoices().stream().anyMatch(
                            answer -> answer.isSelected());
                    String title = strings.strings.getString("next");
                    // The second PagedButton argument carries the enabled state, and the third the
                    // arrow flag, as the custom branch shows with
                    // showContinueArrowAfterButtonTitle.
                    return new PagedButton(title,
                            enabled,
                            true,
                            PagedButton.Kind.NEXT);
                } else if (customStep != null) {
                    // The step's result is preferred; the neutral outcome supplies title and arrow
                    // when there is no result.
                    FeedbackOutcome outcome =
                            customStep.result() != null ?
                                    customStep.result() :
                                    customStep.neutral();
                    return new PagedButton(
                            outcome.buttonTitle(),
                            true,
                            outcome.showContinueArrowAfterButtonTitle(),
                            PagedButton.Kind.CUSTOM);
                } else {
                    String title = strings.strings.getString("next");
                    return new PagedButton(title,
                            true,
                            true,
                            PagedButton.Kind.NEXT);
                }
            }
        }
    }

    public final ZenteTorState buildStepWithRandomization(ZenteTorStateBase step) {
        boolean shouldShowMascot;
        boolean isCustomStep = asCustomStep(step) != null;
        boolean isMenuStep = asMenuStep(step) != null;
        // The mascot shows only on non-custom, non-menu steps, on a true coin flip, while fewer
        // than 2 appearances are counted; since && short-circuits, random.nextBoolean is drawn
        // only for those steps. Example: count 1 and a true flip shows it and stores 2, so states
        // built from this one never show it again.
        boolean showMascotByFrequency = step.getMascotAppearanceCount() < 2;
        shouldShowMascot = !isCustomStep && !isMenuStep && random.nextBoolean() && showMascotByFrequency;

        int mascotAppearanceCount = step.getMascotAppearanceCount();
        if (shouldShowMascot) {
            mascotAppearanceCount += 1;
        }

        ZenteTorState.Builder builder = step.toBuilder();
        builder.shouldShowMascot = shouldShowMascot;
        builder.mascotAppearanceCount = mascotAppearanceCount;
        return builder.build();
    }

    public final ZenteTorStateBase withPercentageCompleted(ZenteTorState state) {
        Integer currentPageIndex = state.currentPageIndex;
        if (currentPageIndex == null || state.getZenteTor() == null || state.getZenteTor().getPages().isEmpty()) {
            // not loaded
            return state;
        }
        PagedContent zenteTor = state.zenteTor;
        List<AutoValueBase> items = zenteTor.getPages();
        // Tracked pages up to and including the current index, times 100, integer-divided by all
        // tracked pages, with the divisor at least 1 to avoid dividing by zero. Example: 10 pages,
        // 4 tracked, 2 of them at or before index 5, gives 2 * 100 / 4 = 50; with none tracked the
        // result is 0. Math.min keeps the sublist end inside the list.
        Integer percentageCompleted = (int) items.subList(0, Math.min(currentPageIndex + 1, items.size())).stream()
                .filter(page -> journeyProgress.isTracked(page))
                .count() * 100 / Integer.max(state.getZenteTor() != null && !state.getZenteTor().getPages().isEmpty()
                ? (int) zenteTor.getPages().stream().filter(page -> journeyProgress.isTracked(page)).count()
                : 0, 1);
        ZenteTorState.Builder builder = new ZenteTorState.Builder(state);
        if (percentageCompleted == null) {
            throw new NullPointerException("Null percentageCompleted");
        }
        builder.percentageCompleted = percentageCompleted;
        return builder.build();
    }
}
