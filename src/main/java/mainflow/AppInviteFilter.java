package mainflow;

import com.google.common.base.Predicate;

import text.StringUtils;

/**
 * Keeps only the app invite overrides that carry a value; kind 0 is the only kind.
 */
public final class AppInviteFilter implements Predicate<Object> {
    public final int kind;

    public AppInviteFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean apply(Object value) {
        return value instanceof CharSequence && StringUtils.isNotEmpty((CharSequence) value);
    }
}
