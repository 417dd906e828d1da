/*
 * LiveData that delivers each value once. setValue raises a pending flag, and each observer's
 * wrapper clears it with compareAndSet before passing the value on. As a result, re-observing
 * after a configuration change does not replay the last value, and with several observers only the
 * first one notified gets each value. call sends null as a bare signal.
 */
package com.meltemex.dergilik.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, final @NonNull Observer<? super T> observer) {

        hasActiveObservers();

        // Observe the internal MutableLiveData
        super.observe(owner, value -> dispatchIfPending(observer, value));
    }

    private void dispatchIfPending(Observer observer, Object value) {
        if (mPending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        mPending.set(true);
        super.setValue(t);
    }

    @MainThread
    public void call() {
        setValue(null);
    }
}
