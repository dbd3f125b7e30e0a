package app.format;

/**
 * Names of a series entry's download status for logs and toString: 1 not downloaded, 2
 * downloaded, 3 downloading; 0 stands for no status and gives "null".
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static String toName(int status) {
        switch (status) {
            case 1:
                return "NOT_DOWNLOADED";
            case 2:
                return "DOWNLOADED";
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
