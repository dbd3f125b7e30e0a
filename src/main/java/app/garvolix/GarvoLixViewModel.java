package app.garvolix;

/**
 * What the sphere letter screen binds: the main button (text, colors and deeplink), the floating
 * button with its top and bottom subprint texts, and the background and status bar colors. The
 * two subprint texts stay writable, because they are blanked while a price placeholder waits for
 * its product.
 */
public final class GarvoLixViewModel {
    public final String buttonText;
    public final String buttonColor;
    public final String buttonTextColor;
    public final String deeplink;
    public final String floatingButtonText;
    public String floatingTopSubprintText;
    public final String floatingButtonColor;
    public final String floatingButtonTextColor;
    public String floatingSubprintText;
    public final String floatingButtonDeeplink;
    public final String backgroundColor;
    public final String statusBarColor;

    public GarvoLixViewModel(String buttonText, String buttonColor, String buttonTextColor, String deeplink,
                             String floatingButtonText, String floatingTopSubprintText, String floatingButtonColor,
                             String floatingButtonTextColor, String floatingSubprintText, String floatingButtonDeeplink,
                             String backgroundColor, String statusBarColor) {
        this.buttonText = buttonText;
        this.buttonColor = buttonColor;
        this.buttonTextColor = buttonTextColor;
        this.deeplink = deeplink;
        this.floatingButtonText = floatingButtonText;
        this.floatingTopSubprintText = floatingTopSubprintText;
        this.floatingButtonColor = floatingButtonColor;
        this.floatingButtonTextColor = floatingButtonTextColor;
        this.floatingSubprintText = floatingSubprintText;
        this.floatingButtonDeeplink = floatingButtonDeeplink;
        this.backgroundColor = backgroundColor;
        this.statusBarColor = statusBarColor;
    }
}
