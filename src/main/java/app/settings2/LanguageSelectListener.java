/*
 * Click handler for a language choice dialog. When the tapped row differs from the selected one,
 * it takes that row's language from the settings item's list and starts LanguageChangeActivity
 * with the language code as the "language" extra.
 */
package app.settings2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.language.Language;
import app.settings.items.SettingsItem;

import co.sylavik.app.ui.screen.language.LanguageChangeActivity;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final int selectedIndex;
    public final SettingsItem.SectionListItemBase item;
    public final SettingsFragment fragment;

    public LanguageSelectListener(int selectedIndex, SettingsItem.SectionListItemBase item, SettingsFragment fragment) {
        this.selectedIndex = selectedIndex;
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int initialValue = SettingsFragment.INITIAL_VALUE;
        SettingsItem.SectionListItemBase item = this.item;
        SettingsFragment fragment = this.fragment;
        // Tapping the row already selected does nothing. Example: with selectedIndex 1, which 3
        // launches a change to item 3's language, while which 1 returns without effect.
        if (selectedIndex != which) {
            // which must index getItems() directly, so the dialog items must be built from
            // that same list in the same order.
            Language option = item.getItems().get(which);
            Context context = fragment.requireActivity();
            FragmentActivity activity = fragment.requireActivity();
            // Only the language part of the locale is sent, so a locale such as fr_FR is passed as
            // "fr" and its country part is dropped.
            String language = option.getLocale().getLanguage();
            Intent intent = new Intent(activity, LanguageChangeActivity.class);
            intent.putExtra("language", language);
            context.startActivity(intent);
        }
    }
}
