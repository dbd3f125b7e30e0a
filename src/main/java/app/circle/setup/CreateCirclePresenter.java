/*
 * Drives the circle setup screen in two modes: it starts in create mode, and setCircleTitle
 * switches to edit mode and loads the circle from CircleRepository into circleForm through
 * CircleDetailsMapper. Every view change is sent through dispatch as a ViewAction on
 * CoverDescriptionView. loadCircleDetails, and in edit mode saveDescription and onBackNavigation,
 * dereference circleForm, so they need a finished load first. Repository calls return Tasks given
 * two callbacks: the first updates the view, and the second is one of the two shared continuations
 * declared below.
 */
package app.circle.setup;

import app.circles3.CircleDetailsMapper;
import app.circles3.TorsaBexBuilder;
import app.circles3.TorsaBexVisibility;

import app.circles.data.CircleRepository;

import circle.CircleConfig;

import circlemodel.CircleData;

import co.sylavik.shared.util.RuntimeAssert;

import tasks.Continuation;
import tasks.Task;

public final class CreateCirclePresenter extends AbstractCoverDescriptionPresenter {
    public final TorsaBexVisibility formValidator;
    public final CircleDetailsMapper detailsMapper;
    public final CircleRepository circleRepository;
    public final TorsaBexBuilder formMapper;
    /**
     * Null until setCircleTitle's load succeeds. After that it holds the mapped circle, which
     * supplies the id for update and delete and is the base that edits are compared against.
     */
    public CircleConfig circleForm;
    /**
     * Only setCircleTitle assigns this, and only EDIT; no shown code sets it back to CREATE.
     */
    public SetupMode mode = SetupMode.CREATE;

    public CreateCirclePresenter(TorsaBexVisibility formValidator, CircleDetailsMapper detailsMapper,
            CircleRepository circleRepository, TorsaBexBuilder formMapper) {
        this.formValidator = formValidator;
        this.detailsMapper = detailsMapper;
        this.circleRepository = circleRepository;
        this.formMapper = formMapper;
    }

    @Override
    public final void setCircleTitle(String title) {
        // Mode switches before the load starts, so the presenter stays in edit mode even if
        // loading then fails.
        mode = SetupMode.EDIT;
        dispatch((ViewAction<CoverDescriptionView>) view -> view.showLoading());
        circleRepository.getCircleDetails(title).addCallbacks(task -> {
            // The mapped details are stored before the view gets them, so the form the view shows
            // is the same object later compared and updated.
            circleForm = detailsMapper.map(task.getResult());
            dispatch((ViewAction<CoverDescriptionView>) view -> view.setForm(circleForm));
            return null;
        }, saveCompletedCallback);
    }

    /**
     * Used on load failure. It hides loading and exits without
     * looking at the task's result or error.
     */
    private final Continuation<Object, Void> saveCompletedCallback = task1 -> {
        dispatch((ViewAction<CoverDescriptionView>) view -> {
            view.hideLoading();
            view.exit();
        });
        return null;
    };

    /** Used on save and delete failure: it shows the error and hides loading. */
    private final Continuation<Object, Void> saveFailedCallback = task1 -> {
        dispatch((ViewAction<CoverDescriptionView>) view -> {
            view.showError();
            view.hideLoading();
        });
        return null;
    };

    @Override
    public final void saveCover(CircleData formData) {
        dispatch((ViewAction<CoverDescriptionView>) view -> {
            view.openCoverEdition(formData);
            view.hideLoading();
        });
    }

    @Override
    public final void saveDescription(CircleData formData) {
        // loadCover uses the same shouldShow check, so a true result there leads to
        // confirmValidation and a false result here aborts the save. In create mode the validator
        // receives a null circleForm, because only the edit-mode load ever assigns it.
        if (!formValidator.shouldShow(mode, circleForm, formData)) {
            RuntimeAssert.crashInDebug("CreateCirclePresenter",
                    "onCreateCircleRequested should never be called without form validation before");
            dispatch((ViewAction<CoverDescriptionView>) view -> view.hideLoading());
            return;
        }
        Task<Void> saveTask;
        // Create sends formData as entered. Edit needs the loaded circleForm for both the id and
        // the data formMapper builds from it and formData.
        if (mode.isCreate()) {
            dispatch((ViewAction<CoverDescriptionView>) view -> view.showCreateLoading());
            saveTask = circleRepository.createCircle(formData);
        } else {
            dispatch((ViewAction<CoverDescriptionView>) view -> view.showUpdateLoading());

            String circleId = circleForm.getId();
            CircleData updatedForm = formMapper.build(circleForm, formData);
            saveTask = circleRepository.updateCircle(updatedForm, circleId);

        }

        // The saved circle goes to the view: a created one to its invite, an edited one to its feed.
        saveTask.addCallbacks(task1 -> {
            new SaveCompletedCallback(this, 0).accept(task1.getResult());
            return null;
        }, saveFailedCallback);
    }

    @Override
    public final void loadCover(CircleData formData) {
        // This is the same check as saveDescription's guard: when it passes, the view is asked to
        // confirm; otherwise the cover page opens.
        if (formValidator.shouldShow(mode, circleForm, formData)) {
            dispatch((ViewAction<CoverDescriptionView>) view -> view.confirmValidation());
        } else {
            dispatch((ViewAction<CoverDescriptionView>) view -> view.loadCoverPage());
        }
    }

    @Override
    public final void loadCircleDetails() {
        dispatch((ViewAction<CoverDescriptionView>) view -> view.showLoading());
        // The delete uses the loaded circle's id, so circleForm must already be set. On success
        // the view exits; saveFailedCallback is the second callback.
        String circleTitle = circleForm.getId();
        circleRepository.deleteCircle(circleTitle)
                .addCallbacks(unused -> {
                    dispatch((ViewAction<CoverDescriptionView>) view -> view.exit());
                    return null;
                }, saveFailedCallback);
    }

    /**
     * Closes at once when nothing was entered (create) or changed (edit); otherwise the view asks
     * to confirm leaving, worded by mode.
     */
    @Override
    public final void onBackNavigation(CircleData formData) {
        boolean changed;
        if (mode.isCreate()) {
            // Create mode has nothing to compare against, so any non-blank name or description, or
            // any cover, counts as a change. For example, name "  " with no description and no
            // cover gives false, and the view exits at once.
            changed = formData.name.map(name -> !name.trim().isEmpty()).orElse(Boolean.FALSE)
                    || formData.description.map(text -> !text.trim().isEmpty()).orElse(Boolean.FALSE)
                    || formData.cover.isPresent();
        } else {
            // In edit mode, the object TorsaBexBuilder.build makes from circleForm and formData
            // decides through hasChanges, so circleForm must be loaded.
            changed = TorsaBexBuilder.build(circleForm, formData).hasChanges();
        }
        if (!changed) {
            dispatch((ViewAction<CoverDescriptionView>) view -> view.exit());
        } else if (mode.isCreate()) {
            dispatch((ViewAction<CoverDescriptionView>) view -> view.showSetupDone());
        } else {
            dispatch((ViewAction<CoverDescriptionView>) view -> view.showSaveError());
        }
    }

    @Override
    public final void onCreateCircle() {
        dispatch((ViewAction<CoverDescriptionView>) view -> view.goToCreateCircle());
    }

}
