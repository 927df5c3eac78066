/*
 * Wraps each observer so that it fires only while a pending flag is set, and clears the flag on
 * that first delivery; setValue raises the flag before LiveData dispatches.
 */
package com.peldavan.ui;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for events: each value set reaches one observer once, and is not replayed to an
 * observer that comes later (a recreated activity does not see the event again).
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            // compareAndSet lets only the first wrapped observer that sees a new value take it; a
            // value set before any observer exists stays pending until one is added.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
