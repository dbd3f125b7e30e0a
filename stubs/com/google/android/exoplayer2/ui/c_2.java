// Stand-in for exoplayer-ui's SpannedToHtmlConverter under its R8 name: b_2 is its SpanInfo (a the
// start, c the opening tag, d the closing tag), whose closing-tag order SortComparator kind 19 is
// (a, then c, then d, each descending). The served exoplayer-ui keeps both classes package-private.
package com.google.android.exoplayer2.ui;

public class c_2 {

    public static class b_2 {
        public int a;
        public String c;
        public String d;
    }
}
