/*
 * Turns the app bar's collapse progress into one alpha value and applies it to the binding's
 * description and subtitle views.
 */
package superpowerlist;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentSuperPowerListBinding;

/** Fades the list's description and subtitle out as the app bar collapses. */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final FragmentSuperPowerListBinding binding;

    public AppBarOffsetListener(FragmentSuperPowerListBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // verticalOffset runs from 0 down to minus the scroll range: -150 of a 300 range gives
        // alpha 0.5. A zero range keeps full opacity and avoids a division by zero.
        float alpha = range == 0 ? 1f : 1f - Math.abs(verticalOffset) / (float) range;
        binding.description.setAlpha(alpha);
        binding.subtitle.setAlpha(alpha);
    }
}
