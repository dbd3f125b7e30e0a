package app.dashboard;

import app.repository.JournalConfigRepository;

import app.inappmessage.BackgroundTask;

import journal.JournalConfig;

import tasks.Task2;

public final class JournalStateObservable {
    public final JournalConfigRepository source;

    public JournalStateObservable(final JournalConfigRepository source) {
        this.source = source;
    }

    /**
     * Runs the config load through Task2.callInBackground and returns that task at once.
     */
    public final Task2<JournalConfig> observeJournalState() {
        return Task2.callInBackground(new BackgroundTask(this, 12));
    }
}
