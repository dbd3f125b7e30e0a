/*
 * Carries the trial reminder's dependencies in one of two disjoint groups: the four dialog parts,
 * or the nine collaborators the reminder itself uses. Each constructor fills its own group and
 * sets every field of the other group to null, so callers must know which constructor was used
 * before reading a field. All fields are final, so the choice of group is fixed at construction.
 */
package app.dialog.provider;

import app.dialog.config.TrialReminderDialogConfig;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import upload.PhotoUploadApi;
import app.language.LanguageSettingsScreen;

public final class TrialReminderDependencies {
	/**
	 * First of the four dialog-part fields; these four are null when the nine-argument constructor
	 * is used.
	 */
	public final TrialReminderDialogConfig config;
	public final AccountBackupApi remoteSource;
	public final PhotoUploadApi storage;
	public final LanguageSettingsScreen preferences;

	/** What the trial reminder itself works with; null when built from its dialog's parts. */
	public final android.content.Context context;
	public final app.datetime.NowSource clock;
	public final app.context.ContextHelper contextHelper;
	public final app.deeplink3.DeeplinkLauncher deeplinkLauncher;
	public final app.keyword.KeywordResolver keywordResolver;
	public final session.AppState appState;
	public final app.storage2.UserStorage userStorage;
	public final app.language.LanguageManager languageManager;
	public final co.sylavik.shared.config.Feature feature;

	/**
	 * Builds the reminder-side group; the four dialog-part fields are set to null because Java
	 * requires every final field to be assigned in each constructor.
	 */
	public TrialReminderDependencies(android.content.Context context, app.datetime.NowSource clock, app.context.ContextHelper contextHelper,
			app.deeplink3.DeeplinkLauncher deeplinkLauncher, app.keyword.KeywordResolver keywordResolver, session.AppState appState,
			app.storage2.UserStorage userStorage, app.language.LanguageManager languageManager, co.sylavik.shared.config.Feature feature) {
		this.context = context;
		this.clock = clock;
		this.contextHelper = contextHelper;
		this.deeplinkLauncher = deeplinkLauncher;
		this.keywordResolver = keywordResolver;
		this.appState = appState;
		this.userStorage = userStorage;
		this.languageManager = languageManager;
		this.feature = feature;
		this.config = null;
		this.remoteSource = null;
		this.storage = null;
		this.preferences = null;
	}

	/**
	 * Builds the dialog-part group and leaves all nine reminder-side fields null, the mirror of
	 * the other constructor.
	 */
	public TrialReminderDependencies(TrialReminderDialogConfig config, AccountBackupApi remoteSource, PhotoUploadApi storage,
			LanguageSettingsScreen preferences) {
		this.remoteSource = remoteSource;
		this.config = config;
		this.storage = storage;
		this.preferences = preferences;
		this.context = null;
		this.clock = null;
		this.contextHelper = null;
		this.deeplinkLauncher = null;
		this.keywordResolver = null;
		this.appState = null;
		this.userStorage = null;
		this.languageManager = null;
		this.feature = null;
	}
}
