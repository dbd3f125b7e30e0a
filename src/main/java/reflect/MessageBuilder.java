package reflect;

/**
 * The app's shared message builder: joins text and numbers in order.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    /** first + a + second + b, for example ("index ", 5, " of ", 3) gives "index 5 of 3". */
    public static String concat(String first, int a, String second, int b) {
        return first + a + second + b;
    }
}
