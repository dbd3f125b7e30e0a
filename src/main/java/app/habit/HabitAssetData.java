/*
 * Immutable, non-null image and color pair with value equality against any AssetData.
 */
package app.habit;

import androidx.activity.MergedHelpers;

public final class HabitAssetData extends AssetData {
    public final String image;
    public final String color;

    public HabitAssetData(String image, String color) {
        // Nulls are refused up front, so equals and hashCode can call methods on both fields
        // without checks.
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
        if (color == null) {
            throw new NullPointerException("Null color");
        }
        this.color = color;
    }

    @Override
    public final String getColor() {
        return color;
    }

    @Override
    public final String getImage() {
        return image;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any AssetData subtype with equal image and color strings compares equal, not only a
        // HabitAssetData.
        if (o instanceof AssetData) {
            AssetData that = (AssetData) o;
            return image.equals(that.getImage()) && color.equals(that.getColor());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplication binds tighter than XOR, and int overflow wraps, so a large product stays
        // in int range.
        return (image.hashCode() ^ 1000003) * 1000003 ^ color.hashCode();
    }

    @Override
    public final String toString() {
        return MergedHelpers.appendAndBuild(new StringBuilder("HabitAssetData{image=").append(image).append(", color="), color, "}");
    }
}
