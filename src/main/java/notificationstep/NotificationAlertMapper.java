package notificationstep;

import app.localization.LocalizedStrings;
import app.ui.util.TextFormatter;

/**
 * What the notification alert step maps its config with: the localized default texts and the
 * formatter every shown text goes through.
 */
public final class NotificationAlertMapper {
    public final LocalizedStrings strings;
    public final TextFormatter textFormatter;

    public NotificationAlertMapper(LocalizedStrings strings, TextFormatter textFormatter) {
        this.strings = strings;
        this.textFormatter = textFormatter;
    }
}
