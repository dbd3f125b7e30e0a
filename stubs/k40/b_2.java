// Stand-in for a library class under its R8 name that no served jar holds (SortComparator kind 15
// orders its a_2 entries by b, highest first). Not identified further.
package k40;

public class b_2 {

    public static class a_2 {
        public int b;
    }
}
