/*
 * Predicate whose check depends on kind, with each case casting the input to its own type and
 * testing it against the codes list. Kinds 0 and 1 keep web plans whose code is listed, and kinds
 * 2 and 3 keep circles or cards whose id is not listed. Kind 4 keeps habit pairs that are listed
 * and whose flag is false, and other kinds compare a habit id with the first code.
 */
package app.purchase;

import app.circles.model.Circle;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.WebPlanJson;
import co.sylavik.shared.util.ImmutablePair;
import home.items.CardData;

import java.util.List;
import java.util.function.Predicate;

public final class ProductCodeFilter
	implements Predicate
{

	public final int kind;
	public final List codes;

	public ProductCodeFilter(List list, int i)
	{
		this.kind = i;
		codes = list;
	}

	@Override
	public final boolean test(Object obj)
	{
		int i = kind;
		List list = codes;
		switch(i)
		{
        default:
            return ((UserHabit)obj).getHabitId().equals(list.get(0));

        case 0: // '\0'
            return list.contains(((WebPlanJson)obj).getCode());

        case 1: // '\001'
            return list.contains(((WebPlanJson)obj).getCode());

        case 2: // '\002'
            return !list.contains(((Circle)obj).getId());

        case 3: // '\003'
            return !list.contains(((CardData)obj).getId());

        case 4: // '\004'
            ImmutablePair pair = (ImmutablePair)obj;
            return list.contains(((UserHabit)pair.first).getHabitId()) && !((Boolean)pair.second).booleanValue();
		}
	}
}
