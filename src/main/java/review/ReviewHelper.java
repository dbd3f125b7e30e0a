package review;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

@SuppressLint({"RestrictedApi"})
public final class ReviewHelper {
    // Bound to the main looper, so work posted here runs on the UI thread whatever thread posts
    // it.
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ReviewService service;

    public ReviewHelper(ReviewService reviewService) {
        this.service = reviewService;
    }
}
