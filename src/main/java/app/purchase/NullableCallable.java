/*
 * Callable whose result depends on kind: kinds 0, 1 and 2 return null, and every other kind
 * returns an empty TagSet.
 */
package app.purchase;

import app.presenter.feature.TagSet;

import java.util.concurrent.Callable;

public final class NullableCallable
	implements Callable
{

	public final int kind;

	public NullableCallable(int i)
	{
		kind = i;
	}

	@Override
	public final Object call()
	{
		switch(kind)
		{
		default:
			return TagSet.empty();

		case 0: // '\0'
		case 1: // '\001'
		case 2: // '\002'
			return null;
		}
	}
}
