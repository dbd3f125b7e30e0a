package co.sylavik.shared.data.enums;

/** Which part of a category image stays visible when it is cropped; the adapter maps each to a Gravity, CENTER otherwise. */
public enum ImageCropType {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM,
    CENTER_TOP,
    CENTER_BOTTOM
}
