package co.sylavik.shared.data.source.remote;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed call to a remote API. statusCode is the HTTP status when the failure was an HTTP
 * error response, 0 otherwise.
 */
public class ApiException extends Exception {
    public final int statusCode;

    public ApiException(String message) {
        super(message);
        this.statusCode = 0;
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusOf(cause);
    }

    public ApiException(Throwable cause) {
        super(cause);
        this.statusCode = statusOf(cause);
    }

    private static int statusOf(Throwable cause) {
        if (cause instanceof HttpException) {
            return ((HttpException) cause).code();
        }
        if (cause instanceof ApiException) {
            return ((ApiException) cause).statusCode;
        }
        return 0;
    }

    /**
     * Whether the failure is temporary, so the call is worth trying again: a network (I/O)
     * failure anywhere in the cause chain, a timeout or throttling status (408, 429) or a server
     * error (5xx).
     */
    public static boolean a(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof IOException) {
                return true;
            }
            int status = t instanceof ApiException ? ((ApiException) t).statusCode
                    : t instanceof HttpException ? ((HttpException) t).code() : 0;
            if (status == 408 || status == 429 || status >= 500) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRecoverable(Throwable throwable) {
        return a(throwable);
    }

    public static boolean isRetryable(Throwable throwable) {
        return a(throwable);
    }

    public static boolean shouldRetry(Throwable throwable) {
        return a(throwable);
    }

    /** A temporary failure is passed on (so the work is tried again); others are dropped. */
    public static boolean shouldRethrow(Throwable throwable) {
        return a(throwable);
    }
}
