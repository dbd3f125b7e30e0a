/*
 * Rebuilds a ReviewInfo from a Parcel, reading first the PendingIntent and then an int flag, in
 * the order they were written.
 */
package review;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        PendingIntent pendingIntent = (PendingIntent) parcel.readParcelable(ReviewInfo.class.getClassLoader());
        boolean isNoOp = false;
        // Any nonzero int means no-op: 1 or -1 give true, and 0 gives false.
        if (parcel.readInt() != 0) {
            isNoOp = true;
        }
        return ReviewInfo.zzc(pendingIntent, isNoOp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReviewInfo[size];
    }
}
