/*
 * Handles a tap on a row of the interstitial bottom sheet. It takes the Deeplink at the tapped
 * position from the fragment's itemList and passes its deeplink string to the fragment's
 * onDeeplinkSelected callback. It then dismisses the sheet.
 */
package app.ui.interstitial;

import android.view.View;
import android.widget.AdapterView;

import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialItemClickListener implements AdapterView.OnItemClickListener {
    public final InterstitialBottomSheetFragment dialog;

    public InterstitialItemClickListener(InterstitialBottomSheetFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        InterstitialBottomSheetFragment fragment = this.dialog;
        int index = InterstitialBottomSheetFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List list = fragment.itemList;
        // itemList and the callback are late-initialized on the fragment, so a click before either
        // is set throws instead of proceeding.
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemList");
            throw null;
        }
        // The adapter position indexes itemList directly, so the list order must match the rows
        // shown.
        InterstitialScreenConfig.Deeplink deeplink = (InterstitialScreenConfig.Deeplink) list.get(position);
        Function1 activityConsumer = fragment.getOnDeeplinkSelected();
        if (activityConsumer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onItemSelected");
            throw null;
        }
        String deeplinkUrl = deeplink.getDeeplink();
        Intrinsics.checkNotNullExpressionValue(deeplinkUrl, "getDeeplink(...)");
        activityConsumer.invoke(deeplinkUrl);
        fragment.dismiss();
    }
}
