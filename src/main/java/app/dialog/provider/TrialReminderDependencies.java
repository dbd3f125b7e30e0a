package app.dialog.provider;

import app.dialog.config.TrialReminderDialogConfig;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import upload.PhotoUploadApi;
import app.language.LanguageSettingsScreen;

/**
 * Plain holder; the constructor stores each argument unchanged and checks none, so any field may
 * be null.
 */
public final class TrialReminderDependencies {
	public final TrialReminderDialogConfig config;
	public final AccountBackupApi remoteSource;
	public final PhotoUploadApi storage;
	public final LanguageSettingsScreen preferences;

	public TrialReminderDependencies(TrialReminderDialogConfig config, AccountBackupApi remoteSource, PhotoUploadApi storage,
			LanguageSettingsScreen preferences) {
		this.remoteSource = remoteSource;
		this.config = config;
		this.storage = storage;
		this.preferences = preferences;
	}
}
