// Stand-in for Play Billing's internal immutable list (R8/Google name zzu; billing is not
// served): zzl() is the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class zzu<E> extends AbstractList<E> {

    private static final zzu<Object> EMPTY = new zzu<Object>() {
        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
        }

        @Override
        public int size() {
            return 0;
        }
    };

    @SuppressWarnings("unchecked")
    public static <E> zzu<E> zzl() {
        return (zzu<E>) EMPTY;
    }
}
