package app.dialog.provider;

import app.dialog.config.TrialReminderDialogConfig;
import inject.Provider2;

public final class TrialReminderDialogConfigProvider implements Provider2 {
	@Override
	public final Object get() {
		return new TrialReminderDialogConfig();
	}

	/**
	 * Instance is built lazily on first access; JVM class initialization keeps it single.
	 */
	public static final class InstanceHolder {
		public static final TrialReminderDialogConfigProvider instance = new TrialReminderDialogConfigProvider();
	}
}
