/* Stand-in for MVPArms 2.5 (not served here): ends a stream when the view's lifecycle is destroyed. */
package com.jess.arms.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    /** Completes the stream once the view (an activity or fragment) is destroyed; other views pass it through. */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        if (!(view instanceof LifecycleOwner)) {
            return upstream -> upstream;
        }
        final Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        return upstream -> upstream.takeUntil(destroyed(lifecycle));
    }

    private static Observable<Object> destroyed(final Lifecycle lifecycle) {
        return Observable.create(emitter -> {
            final LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            onMainThread(() -> {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    emitter.onNext(Lifecycle.Event.ON_DESTROY);
                } else if (!emitter.isDisposed()) {
                    lifecycle.addObserver(observer);
                }
            });
            emitter.setCancellable(() -> onMainThread(() -> lifecycle.removeObserver(observer)));
        });
    }

    /** Lifecycle observers may only be added and removed on the main thread. */
    private static void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
