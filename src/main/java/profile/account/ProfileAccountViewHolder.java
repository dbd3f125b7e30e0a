/*
 * Binds one account row: it passes the binding's root view to the base holder and keeps the
 * binding for filling in the row.
 */
package profile.account;

import android.view.View;

import app.profile.list.ProfileSectionAdapter;

import circle.CircleTransformation;
import circle.CircleTransformationBuilder;

import databinding.LayoutProfileAccountSmallBinding;

/**
 * The profile list's account row: holds its binding; the user's photo is cropped to a circle.
 */
public final class ProfileAccountViewHolder extends ProfileSectionAdapter.BaseViewHolder<View> {
    /**
     * Built once when the class loads and shared by every holder.
     */
    public static final CircleTransformation PHOTO_TRANSFORMATION;

    static {
        CircleTransformationBuilder builder = new CircleTransformationBuilder();
        // Set before construction because the transformation takes its settings from the builder.
        builder.circle = true;
        PHOTO_TRANSFORMATION = new CircleTransformation(builder);
    }

    public final LayoutProfileAccountSmallBinding binding;

    public ProfileAccountViewHolder(LayoutProfileAccountSmallBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
