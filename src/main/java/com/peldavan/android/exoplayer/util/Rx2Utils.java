package com.peldavan.android.exoplayer.util;

import m.b.y.b;

public class Rx2Utils
{
	/**
	 * A null or already disposed handle counts as not in flight.
	 */
	public static boolean inFlight(final b subscription)
	{
		return subscription != null && !subscription.isDisposed();
	}

	public static void unSubscribeIfNeeded(final b subscription)
	{
		if (inFlight(subscription))
		{
			subscription.dispose();
		}
	}

	/**
	 * Null entries are skipped, and each handle is disposed at most once here.
	 */
	public static void unSubscribeIfNeeded(final b... subscriptions)
	{
		for (final b subscription : subscriptions)
		{
			unSubscribeIfNeeded(subscription);
		}
	}
}
