package app.onboarding.challenge;

import androidx.activity.s_2;

import checks.Checks;
import query.QueryParam;

import co.sylavik.shared.data.SurveyActionFinalDeeplink;
import co.sylavik.shared.mvp.setting.data.model.SettingsSectionItemJson;
import co.sylavik.shared.mvp.web.config.WebTabConfig;
import co.sylavik.shared.util.ImmutablePair;

import com.google.common.collect.Cut;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.Iterators;
import com.google.common.collect.Range;

import live.model.SolneZoSnapshot;

import pledge.PledgedUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

/**
 * Behaviour is chosen by kind, and each case casts its input to a different type, so a kind paired
 * with the wrong input fails with ClassCastException.
 */
public final class FunctionMapper implements Function {
    public final int kind;

    public FunctionMapper(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object adaptedItem) {
        switch (this.kind) {
            case 0:
                return (SurveyActionFinalDeeplink) adaptedItem;
            case 1:
                return ((QueryParam) adaptedItem).getName();
            case 2:
                return ((SettingsSectionItemJson) adaptedItem).getUrl();
            case 3:
                return ((SolneZoSnapshot) adaptedItem).hostingUserData;
            case 4:
                return ((WebTabConfig) adaptedItem).getIcon();
            case 5: {
                PledgedUser pledgedUser = (PledgedUser) adaptedItem;
                String fullName = pledgedUser.getFullName();
                // lastIndexOf(32) finds the last space and gives -1 if there is none. Example:
                // "First Middle Last" becomes ("First Middle", country). A single word, or words
                // joined without a space, stays whole.
                int lastSpace = fullName.lastIndexOf(32);
                // drop the last word of the name when there is more than one
                String str = fullName.split("\\w+").length > 1 && lastSpace >= 0
                        ? fullName.substring(0, lastSpace) : fullName;
                String country = pledgedUser.getCountry();
                return new ImmutablePair<>(str, country);
            }
            case 6: {
                // Builds an ImmutableRangeSet from the builder's ranges. The sort below reorders
                // the builder's own list in place.
                ArrayList ranges = ((ImmutableRangeSet.Builder) adaptedItem).ranges;
                // Sized for the case where nothing merges. Merged ranges leave trailing slots
                // unused, and count tracks the filled ones.
                Object[] mergedRanges = new Object[ranges.size()];
                Range<Comparable> all = Range.ALL;
                // After sorting by lower bound, each range only needs comparing with its immediate
                // successor.
                Collections.sort(ranges, Range.RangeLexOrdering.INSTANCE);
                Iterator iterator = ranges.iterator();
                Iterators.PeekingImpl peekingIterator;
                // An iterator that already peeks is reused rather than wrapped again.
                if (iterator instanceof Iterators.PeekingImpl) {
                    peekingIterator = (Iterators.PeekingImpl) iterator;
                } else {
                    peekingIterator = new Iterators.PeekingImpl<>(iterator);
                }
                int count = 0;
                while (peekingIterator.hasNext()) {
                    Range range = (Range) peekingIterator.next();
                    while (peekingIterator.hasNext()) {
                        // peek at the following range without consuming it
                        if (!peekingIterator.hasPeeked) {
                            peekingIterator.peekedElement = peekingIterator.iterator.next();
                            peekingIterator.hasPeeked = true;
                        }
                        Range nextRange = (Range) peekingIterator.peekedElement;
                        Cut intersectionUpper = nextRange.upperBound;
                        Cut lower = range.lowerBound;
                        int lowerToNextUpper = lower.compareTo(intersectionUpper);
                        Cut upper = range.upperBound;
                        Cut intersectionLower = nextRange.lowerBound;
                        // Merging stops at the first successor that is not connected. Touching
                        // ranges such as [1,2) and [2,3) still count as connected.
                        if (!(lowerToNextUpper <= 0 && intersectionLower.compareTo(upper) <= 0)) {
                            break;
                        }
                        int lowerCompare = lower.compareTo(intersectionLower);
                        int upperCompare = upper.compareTo(intersectionUpper);
                        Range intersection;
                        // The intersection is whichever range encloses the other, or else one
                        // built from the inner bounds.
                        if (lowerCompare >= 0 && upperCompare <= 0) {
                            intersection = range;
                        } else if (lowerCompare <= 0 && upperCompare >= 0) {
                            intersection = nextRange;
                        } else {
                            if (lowerCompare >= 0) {
                                intersectionLower = lower;
                            }
                            if (upperCompare <= 0) {
                                intersectionUpper = upper;
                            }
                            Checks.checkArgument(intersectionLower.compareTo(intersectionUpper) <= 0,
                                    "intersection is undefined for disconnected ranges %s and %s", range, nextRange);
                            intersection = new Range<>(intersectionLower, intersectionUpper);
                        }
                        // Only an empty intersection passes. [1,2) with [2,3) meets at [2,2) and
                        // is accepted, while [1,3) with [2,4) overlaps on [2,3) and fails the
                        // check.
                        Checks.checkArgument(intersection.lowerBound.equals(intersection.upperBound),
                                "Overlapping ranges not permitted but found %s overlapping %s", range, nextRange);
                        // Consumes the element just peeked, the same one as nextRange.
                        Range following = (Range) peekingIterator.next();
                        int lowerToFollowing = lower.compareTo(following.lowerBound);
                        Cut followingUpper = following.upperBound;
                        int upperToFollowing = upper.compareTo(followingUpper);
                        // The successor lies inside the current range, so it is dropped.
                        if (lowerToFollowing <= 0 && upperToFollowing >= 0) {
                            continue;
                        }
                        // The successor encloses the current range, so it replaces it.
                        if (lowerToFollowing >= 0 && upperToFollowing <= 0) {
                            range = following;
                            continue;
                        }
                        if (lowerToFollowing > 0) {
                            lower = following.lowerBound;
                        }
                        if (upperToFollowing < 0) {
                            upper = followingUpper;
                        }
                        // Span of both ranges, e.g. [1,2) and [2,3) give [1,3).
                        range = new Range<>(lower, upper);
                    }
                    int newCount = count + 1;
                    if (mergedRanges.length < newCount) {
                        mergedRanges = Arrays.copyOf(mergedRanges,
                                ImmutableCollection.Builder.expandedCapacity(mergedRanges.length, newCount));
                    }
                    mergedRanges[count] = range;
                    count = newCount;
                }
                ImmutableList merged = ImmutableList.r(count, mergedRanges);
                // An empty result maps to EMPTY and a single Range.ALL maps to ALL. Anything else
                // wraps the merged list.
                return merged.isEmpty() ? ImmutableRangeSet.EMPTY
                        : (merged.size() == 1 && ((Range) s_2.F(merged)).equals(Range.ALL)) ? ImmutableRangeSet.ALL
                                : new ImmutableRangeSet<>(merged);
            }
            // Every other kind value, including negatives, reads the value of a Map.Entry.
            default:
                return ((Map.Entry) adaptedItem).getValue();
        }
    }
}
