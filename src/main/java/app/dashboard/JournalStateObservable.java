package app.dashboard;

import app.repository.JournalConfigRepository;

import app.inappmessage.BackgroundTask;

import journal.JournalConfig;

import tasks.Task;

public final class JournalStateObservable {
    public final JournalConfigRepository source;

    public JournalStateObservable(final JournalConfigRepository source) {
        this.source = source;
    }

    /**
     * Runs the config load through Task.callInBackground and returns that task at once.
     */
    public final Task<JournalConfig> observeJournalState() {
        return (Task) Task.callInBackground(new BackgroundTask(this, 12));
    }
}
