package app.format;

/**
 * Names of a series entry's download status for logs and toString: 1 downloaded, 2 can be
 * downloaded, 3 downloading; 0 stands for no status and gives "null".
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static String toName(int status) {
        switch (status) {
            case 1:
                return "DOWNLOADED";
            case 2:
                return "DOWNLOADABLE";
            case 3:
                return "DOWNLOADING";
            default:
                return "null";
        }
    }

    public static String formatStatus(int status) {
        return toName(status);
    }
}
