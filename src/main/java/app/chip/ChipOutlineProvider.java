package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

/**
 * View outline provider for {@link Chip}.
 *
 * It manages the outline of a {@link Chip} and the visibility of shadow.
 */
public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    /**
     * Outline requires API 21 (Lollipop); the annotation marks that this method is only called
     * there.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void getOutline(View view, Outline outline) {
        final ChipDrawable chipBackground = (ChipDrawable) this.chip.getChipDrawable();
        if (chipBackground != null) {
            chipBackground.getOutline(outline);
        } else {
            // With no drawable the outline stays in place but at alpha 0, so the chip casts no
            // shadow.
            outline.setAlpha(0.0f);
        }
    }
}
