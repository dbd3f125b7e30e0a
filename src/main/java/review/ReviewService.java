package review;


import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.internal.zzi;
import com.google.android.play.core.review.internal.zzw;

@SuppressLint({"RestrictedApi"})
public final class ReviewService {
    public static final zzi LOGGER = new zzi("ReviewService");
    public ReviewManager client;
    public final String packageName;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        // When the check fails, client stays null and callers must cope with no connection. The
        // library binds the Play Store's review service.
        if (zzw.zza(context)) {
            this.client = ReviewManagerFactory.create(context);
        }
    }
}
