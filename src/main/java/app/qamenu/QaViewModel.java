package app.qamenu;

import viewmodel.ViewModelLookup;

/**
 * View model of the QA menu bottom sheet; the QA screen sets the callback its preview runs.
 */
public final class QaViewModel extends ViewModelLookup {
    public Runnable previewCallback;
}
