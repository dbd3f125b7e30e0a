/*
 * Takes the tutorial screen that TutorialStepHandler.findAndShowStep selected for a card type. In
 * the background it passes the handler's repository, that screen, the card type, a CLICK
 * interaction and the constant 1 to a ShareTaskCallable. The finished task is handled by a
 * ContinuationTask carrying the handler, tutorial name, tracker, screen and listener.
 */
package app.tutorial.shape;

import app.coaching4.ContinuationTask;
import app.share2.ShareTaskCallable;
import app.ui.model.CardType;
import app.ui.model.InteractionType;
import app.ui.model.TutorialScreen;
import tasks.Task;
import co.sylavik.shared.util.Action;
import java.util.function.Consumer;
import tutorials.TutorialRepository;

public final class StepSelectedConsumer implements Consumer {
    public final TutorialStepHandler handler;
    public final CardType layerStore;
    public final String tutorialName;
    public final Action tracker;
    public final TutorialStepListener callback;

    public StepSelectedConsumer(TutorialStepListener callback, TutorialStepHandler handler, CardType layerStore, Action tracker, String tutorialName) {
        this.handler = handler;
        this.layerStore = layerStore;
        this.tutorialName = tutorialName;
        this.tracker = tracker;
        this.callback = callback;
    }

    @Override
    public void accept(Object screen) {
        TutorialStepHandler handler = this.handler;
        CardType layerStore = this.layerStore;
        String tutorialName = this.tutorialName;
        Action tracker = this.tracker;
        TutorialStepListener callback = this.callback;
        // The argument must be a TutorialScreen; anything else throws ClassCastException.
        TutorialScreen screen2 = (TutorialScreen) screen;
        InteractionType interactionType = InteractionType.CLICK;
        TutorialRepository repository = handler.repository;
        // Throws NullPointerException before scheduling anything if the handler has no repository.
        repository.getClass();
        Task.callInBackground(new ShareTaskCallable(repository, screen2, layerStore, interactionType, 1)).handle(new ContinuationTask(handler, tutorialName, tracker, screen2, callback));
    }
}
