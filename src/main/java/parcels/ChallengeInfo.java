package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.challenge4.ChallengeConfig;

/**
 * What the challenge onboarding keeps of the challenge's config across recreation: the icon of
 * the ritual the challenge creates. Saved with the activity's state as a parcelable.
 */
public final class ChallengeInfo implements Parcelable {

    public final String ritualIcon;

    public ChallengeInfo(ChallengeConfig config) {
        this(config.getRitualResourceName());
    }

    public ChallengeInfo(String ritualIcon) {
        this.ritualIcon = ritualIcon;
    }

    public static final Creator<ChallengeInfo> CREATOR = new Creator<ChallengeInfo>() {
        @Override
        public ChallengeInfo createFromParcel(Parcel in) {
            return new ChallengeInfo(in.readString());
        }

        @Override
        public ChallengeInfo[] newArray(int size) {
            return new ChallengeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(ritualIcon);
    }
}
