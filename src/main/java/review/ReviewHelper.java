/*
 * Pairs a review service object with a Handler bound to the main looper, for posting work to the
 * UI thread.
 */
package review;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.zzi;

@SuppressLint({"RestrictedApi"})
public final class ReviewHelper {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final zzi service;

    public ReviewHelper(zzi reviewService) {
        this.service = reviewService;
    }
}
