/*
 * Success callback for the medication-creation screen. On success it reloads reminders for the
 * fragment's current habit uid through its habit presenter, then notifies the fragment's pager
 * listener when one is set. The callback's arguments go unused.
 */
package adapter;

import app.tasks2.SubscribeCallback;

import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.app.ui.screen.createhabit.CreateMedFragment;

public final class CreateMedSuccessCallback extends SubscribeCallback {
    public final CreateMedFragment fragment;

    public CreateMedSuccessCallback(CreateMedFragment createMedFragment) {
        this.fragment = createMedFragment;
    }

    @Override
    public final void onSuccess(String str, boolean z) {
        CreateMedFragment createMedFragment = this.fragment;
        createMedFragment.habitPresenter.loadReminders(createMedFragment.habitLoadCallback, createMedFragment.habit.getUid());
        PrimaryActionListener primaryActionListener = createMedFragment.pagerListener;
        if (primaryActionListener != null) {
            primaryActionListener.onPrimaryAction();
        }
    }
}
