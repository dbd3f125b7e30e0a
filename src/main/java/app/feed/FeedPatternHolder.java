/*
 * Holds a punctuation pattern that is compiled on the first get and then reused on later calls.
 */
package app.feed;

import java.util.regex.Pattern;

import com.google.common.base.Supplier;

import com.google.common.base.Suppliers;

public final class FeedPatternHolder {

    public final Supplier<Pattern> punctuationPattern = Suppliers.memoize(new FeedObjectProvider(0));
}
