// Stand-in for a library class under its R8 name that no served jar holds (SortComparator kind 16
// orders its a_2 entries by a.b). Not identified further.
package s40;

public class f_2 {

    public static class a_2 {
        public Entry a;
    }

    public static class Entry {
        public int b;
    }
}
