// Stand-in for an ExoPlayer UI class under its R8 name that the served exoplayer-ui does not hold
// (SortComparator kind 19 orders its b_2 entries on a, then c, then d, each descending). Not
// identified further.
package com.google.android.exoplayer2.ui;

public class c_2 {

    public static class b_2 {
        public int a;
        public String c;
        public String d;
    }
}
