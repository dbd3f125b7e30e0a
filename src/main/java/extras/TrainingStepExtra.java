package extras;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The extra of a "next training step" broadcast: the index of the step now running and whether
 * steps play on by themselves.
 */
public final class TrainingStepExtra implements Parcelable {
    public final int stepIndex;
    public final boolean autoPlay;

    public TrainingStepExtra(int stepIndex, boolean autoPlay) {
        this.stepIndex = stepIndex;
        this.autoPlay = autoPlay;
    }

    public static final Creator<TrainingStepExtra> CREATOR = new Creator<TrainingStepExtra>() {
        @Override
        public TrainingStepExtra createFromParcel(Parcel in) {
            return new TrainingStepExtra(in.readInt(), in.readInt() != 0);
        }

        @Override
        public TrainingStepExtra[] newArray(int size) {
            return new TrainingStepExtra[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stepIndex);
        dest.writeInt(autoPlay ? 1 : 0);
    }
}
