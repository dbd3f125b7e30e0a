package share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the challenge share step shows: title and subtitle templates, the picture template and the
 * labels of its continue and deeplink buttons, and the deeplink that button opens. Handed to the share screen as a parcelable argument.
 */
public final class ShareConfig implements Parcelable {

    public final String titleTemplate;
    public final String subtitleTemplate;
    public final String pictureTemplate;
    public final String continueText;
    public final String deeplinkText;
    public final String deeplink;

    public ShareConfig(String titleTemplate, String subtitleTemplate, String pictureTemplate,
                       String continueText, String deeplinkText, String deeplink) {
        this.titleTemplate = titleTemplate;
        this.subtitleTemplate = subtitleTemplate;
        this.pictureTemplate = pictureTemplate;
        this.continueText = continueText;
        this.deeplinkText = deeplinkText;
        this.deeplink = deeplink;
    }

    public static final Creator<ShareConfig> CREATOR = new Creator<ShareConfig>() {
        @Override
        public ShareConfig createFromParcel(Parcel in) {
            return new ShareConfig(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString());
        }

        @Override
        public ShareConfig[] newArray(int size) {
            return new ShareConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(titleTemplate);
        out.writeString(subtitleTemplate);
        out.writeString(pictureTemplate);
        out.writeString(continueText);
        out.writeString(deeplinkText);
        out.writeString(deeplink);
    }
}
