/*
 * Null-tolerant helpers for RxJava 2 disposables: inFlight reports whether a subscription is still
 * live, and unSubscribeIfNeeded disposes only live ones, skipping nulls and already-disposed ones.
 */
package com.peldavan.android.exoplayer.util;

import io.reactivex.disposables.Disposable;

public class Rx2Utils
{
	public static boolean inFlight(final Disposable subscription)
	{
		return subscription != null && !subscription.isDisposed();
	}

	public static void unSubscribeIfNeeded(final Disposable subscription)
	{
		if (inFlight(subscription))
		{
			subscription.dispose();
		}
	}

	/**
	 * Each element goes through the single-argument overload in order, so null or already-disposed
	 * entries are skipped.
	 */
	public static void unSubscribeIfNeeded(final Disposable... subscriptions)
	{
		for (final Disposable subscription : subscriptions)
		{
			unSubscribeIfNeeded(subscription);
		}
	}
}
