/*
 * Dagger provider that builds a new TrialReminderDialogConfig on each get() call, through its
 * no-argument constructor.
 */
package app.dialog.provider;

import app.dialog.config.TrialReminderDialogConfig;

public final class TrialReminderDialogConfigProvider implements dagger.internal.Provider {
	@Override
	public final Object get() {
		return new TrialReminderDialogConfig();
	}

	/**
	 * Holds one shared provider, created when this holder class is first initialized.
	 */
	public static final class InstanceHolder {
		public static final TrialReminderDialogConfigProvider instance = new TrialReminderDialogConfigProvider();
	}
}
