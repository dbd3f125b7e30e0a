// Stand-in for the marker constant of kotlin-reflect's internal DFS helpers.
package markers;

public final class Markers {
    public static final int MARKER = 0;

    private Markers() {
    }
}
