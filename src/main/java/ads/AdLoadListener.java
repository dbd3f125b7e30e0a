/*
 * Callback signalled when an ad has finished loading.
 */
package ads;

public interface AdLoadListener {

    void onAdLoaded();
}
