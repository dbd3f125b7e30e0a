package reveal;

/**
 * Told by a revealing screen when its reveal animation has completed and when it is to close.
 */
public interface RevealCallbacks {

    void onReveal();

    void onClose();
}
