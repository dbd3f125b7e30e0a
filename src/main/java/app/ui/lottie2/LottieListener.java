/*
 * A callback pair through which a Lottie load reports success or failure.
 */
package app.ui.lottie2;

public interface LottieListener {
    void onSuccess();

    void onError();
}
