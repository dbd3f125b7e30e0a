/*
 * Carries the page settings across a Parcel and rebuilds them through the constructor on the
 * receiving side. The two sizes travel as boxed values so that a null survives the trip. The
 * enabled flag travels as an int.
 */
package app.garvolix;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a sphere letter page shows: its url and module, the floating button (text, colors and
 * deeplink), the background color, the top and bottom subprint texts with their colors and sizes,
 * the delay before the floating button shows, and whether the trial reminder dialog is shown.
 * Handed to GarvoLixFragment as a parcelable argument. The three texts stay writable, because the
 * fragment substitutes keywords in them in place.
 */
public final class GarvoLixFragmentParams implements Parcelable {

    public final String url;
    public final String module;
    public String floatingButtonText;
    public final String floatingButtonColor;
    public final String floatingCtaColor;
    public final String deeplink;
    public final String floatingBackgroundColor;
    public String floatingTopSubprintText;
    public final String floatingTopSubprintColor;
    /**
     * Boxed so that a missing size can stay null rather than defaulting to 0.
     */
    public final Integer floatingTopSubprintSize;
    public String floatingSubprintText;
    public final String floatingSubprintColor;
    public final Integer floatingSubprintSize;
    public final int floatingButtonPosition;
    public final boolean floatingButtonEnabled;

    public GarvoLixFragmentParams(String url, String module, String floatingButtonText, String floatingButtonColor,
                                  String floatingCtaColor, String deeplink, String floatingBackgroundColor,
                                  String floatingTopSubprintText, String floatingTopSubprintColor,
                                  Integer floatingTopSubprintSize, String floatingSubprintText,
                                  String floatingSubprintColor, Integer floatingSubprintSize,
                                  int floatingButtonPosition, boolean floatingButtonEnabled) {
        this.url = url;
        this.module = module;
        this.floatingButtonText = floatingButtonText;
        this.floatingButtonColor = floatingButtonColor;
        this.floatingCtaColor = floatingCtaColor;
        this.deeplink = deeplink;
        this.floatingBackgroundColor = floatingBackgroundColor;
        this.floatingTopSubprintText = floatingTopSubprintText;
        this.floatingTopSubprintColor = floatingTopSubprintColor;
        this.floatingTopSubprintSize = floatingTopSubprintSize;
        this.floatingSubprintText = floatingSubprintText;
        this.floatingSubprintColor = floatingSubprintColor;
        this.floatingSubprintSize = floatingSubprintSize;
        this.floatingButtonPosition = floatingButtonPosition;
        this.floatingButtonEnabled = floatingButtonEnabled;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild the params from a parcel.
     */
    public static final Creator<GarvoLixFragmentParams> CREATOR = new Creator<GarvoLixFragmentParams>() {
        @Override
        public GarvoLixFragmentParams createFromParcel(Parcel in) {
            // Each read must match the write in the same place in writeToParcel. The readValue
            // casts get back either the Integer that writeValue stored or null.
            return new GarvoLixFragmentParams(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    (Integer) in.readValue(null), in.readString(), in.readString(), (Integer) in.readValue(null), in.readInt(),
                    in.readInt() != 0);
        }

        @Override
        public GarvoLixFragmentParams[] newArray(int size) {
            // Array factory required by the Parcelable contract; its entries start as null.
            return new GarvoLixFragmentParams[size];
        }
    };

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order of these writes is the wire format. CREATOR reads the same fields in the same
        // sequence, so swapping any two would shift every value after them.
        out.writeString(url);
        out.writeString(module);
        out.writeString(floatingButtonText);
        out.writeString(floatingButtonColor);
        out.writeString(floatingCtaColor);
        out.writeString(deeplink);
        out.writeString(floatingBackgroundColor);
        out.writeString(floatingTopSubprintText);
        out.writeString(floatingTopSubprintColor);
        // writeValue records the value's type ahead of it, so a null size reads back as null
        // rather than 0.
        out.writeValue(floatingTopSubprintSize);
        out.writeString(floatingSubprintText);
        out.writeString(floatingSubprintColor);
        out.writeValue(floatingSubprintSize);
        out.writeInt(floatingButtonPosition);
        // The boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(floatingButtonEnabled ? 1 : 0);
    }
}
