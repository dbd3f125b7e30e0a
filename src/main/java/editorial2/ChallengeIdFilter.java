/*
 * Predicate with two modes chosen by filterKind: kind 0 keeps id strings absent from idList, and
 * any other kind keeps pairs whose first element, a habit, has its id in idList.
 */
package editorial2;

import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.util.ImmutablePair;

import java.util.List;
import java.util.function.Predicate;

/**
 * Id filter.
 */
public final class ChallengeIdFilter implements Predicate {

	public final int filterKind;
	public final List idList;

	public ChallengeIdFilter(List list, int filterKind) {
		this.filterKind = filterKind;
		this.idList = list;
	}

	@Override
	public final boolean test(Object object) {
		int kind = this.filterKind;
		List list = this.idList;
		switch (kind) {
			case 0:
				return !list.contains((String) object);
			default:
				return list.contains(((UserHabit) ((ImmutablePair) object).first).getHabitId());
		}
	}
}
