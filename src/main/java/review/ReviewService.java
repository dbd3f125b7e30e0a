package review;

import binder.InterfaceAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import logging.PlayCoreLogger;

import playcore.ServiceAvailability;
import playcore.ServiceConnectionManager;

@SuppressLint({"RestrictedApi"})
public final class ReviewService {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("ReviewService");
    public ServiceConnectionManager client;
    public final String packageName;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        // When the check fails, client stays null and callers must cope with no connection. The
        // bind intent is pinned to the Play Store package.
        if (ServiceAvailability.isAvailable(context)) {
            Intent intent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
            this.client = new ServiceConnectionManager(context, LOGGER, "com.google.android.finsky.inappreviewservice.InAppReviewService", intent, InterfaceAdapter.INSTANCE);
        }
    }
}
