/*
 * Comparator whose ordering is chosen by comparisonKind, with comparisonTarget holding what that
 * kind needs: a registry, a schedule context, a Kotlin two-argument function, a score function or
 * an array of selectors. A target or element of the wrong type fails with ClassCastException.
 */
package editorial2;

import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoConfig;

import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.today5.RitualBubbleContext;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.common.collect.ComparisonChain;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import reflect.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import schedule.ScheduleStatus;

import java.util.Comparator;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public final class ChallengeSortComparator implements Comparator {

	public final int comparisonKind;
	public final Object comparisonTarget;

	public ChallengeSortComparator(Object comparisonTarget, int comparisonKind) {
		this.comparisonKind = comparisonKind;
		this.comparisonTarget = comparisonTarget;
	}

	@Override
	public final int compare(Object thisObject, Object thatObject) {
		int kind = this.comparisonKind;
		Object target = this.comparisonTarget;
		switch (kind) {
			case 0: {
				SolneZoRegistry solneZoRegistry = (SolneZoRegistry) target;
				AutomatedSolneZoConfig automatedSolneZoConfig = (AutomatedSolneZoConfig) thisObject;
				AutomatedSolneZoConfig automatedSolneZoConfig2 = (AutomatedSolneZoConfig) thatObject;
				// Guava's ComparisonChain consults the secondary comparator only when the primary
				// one reports the two configs as equal.
				return ComparisonChain.start()
					.compare(automatedSolneZoConfig, automatedSolneZoConfig2, solneZoRegistry.primaryComparator)
					.compare(automatedSolneZoConfig, automatedSolneZoConfig2, solneZoRegistry.secondaryComparator)
					.result();
			}
			case 1: {
				RitualBubbleContext sCGViewHelper = (RitualBubbleContext) target;
				ScheduleStatus scheduleStatus = (ScheduleStatus) thisObject;
				ScheduleStatus scheduleStatus2 = (ScheduleStatus) thatObject;
				boolean available = scheduleStatus.isAvailable;
				DateTime dateTime = scheduleStatus.nextTime;
				// Two available schedules compare only by adjusted time of day, so their dates are
				// ignored; if either is unavailable, the full next times are compared.
				if (available && scheduleStatus2.isAvailable) {
					AppDateTime.create();
					int thisMillis = AppDateTime.toAdjustedMillisOfDay(dateTime);
					AppDateTime.create();
					return Integer.compare(thisMillis, AppDateTime.toAdjustedMillisOfDay(scheduleStatus2.nextTime));
				}
				DateTime dateTime2 = scheduleStatus2.nextTime;
				return DateTimeComparisons.compare(dateTime, dateTime2);
			}
			case 2: {
				Function2 function2 = (Function2) target;
				Intrinsics.checkNotNullParameter(function2, "$tmp0");
				// The function's numeric result is used directly as the comparison value.
				return ((Number) function2.invoke(thisObject, thatObject)).intValue();
			}
			case 3: {
				java.util.function.ToIntFunction scoreProvider = (java.util.function.ToIntFunction) target;
				// Orders by descending score: scores 5 and 8 give 8 - 5 = 3, so the 5 sorts after
				// the 8.
				return scoreProvider.applyAsInt(thatObject) - scoreProvider.applyAsInt(thisObject);
			}
			default: {
				Function1[] selectors = (Function1[]) target;
				Intrinsics.checkNotNullParameter(selectors, "$selectors");
				int result = 0;
				// The first selector whose values differ decides the order; if all of them match,
				// or there are none, the objects compare equal.
				for (Function1 selector : selectors) {
					int comparison = FeatureFlags.compareValues((Comparable) selector.invoke(thisObject), (Comparable) selector.invoke(thatObject));
					if (comparison != 0) {
						result = comparison;
						break;
					}
				}
				return result;
			}
		}
	}
}
