package reflect;

/**
 * The app's shared message builder under this name: joins text and numbers in order.
 */
public final class m_2 {

    private m_2() {
    }

    /** first + a + second + b, for example ("index ", 5, " of ", 3) gives "index 5 of 3". */
    public static String g(String first, int a, String second, int b) {
        return first + a + second + b;
    }
}
