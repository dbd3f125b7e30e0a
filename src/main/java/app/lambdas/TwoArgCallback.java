package app.lambdas;

import android.app.Activity;

import androidx.preference.Preference;

import app.settings2.DebugSettingsFragment;

import co.sylavik.shared.data.enums.CardType;

/**
 * The debug screen's "send card" entries: a click puts the card of the bound type back on the
 * today screen (a new card, or the stored one made undone and undismissed again) and tells the
 * caller that settings changed. Its one user passes kind 10.
 */
public final class TwoArgCallback implements Preference.OnPreferenceClickListener {
    public final int kind;
    public final DebugSettingsFragment fragment;
    public final CardType cardType;

    public TwoArgCallback(int kind, DebugSettingsFragment fragment, CardType cardType) {
        this.kind = kind;
        this.fragment = fragment;
        this.cardType = cardType;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        fragment.repositoryProvider.getCourseRepository().upsertSetting(cardType);
        fragment.requireActivity().setResult(Activity.RESULT_OK);
        return true;
    }
}
