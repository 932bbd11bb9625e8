package cn.cyvonor.mm.event;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber for RxBus events: each event goes to onEvent; completion is ignored and an error is
 * only logged, so a subscriber never needs to handle either.
 */
public abstract class EventSubscriber<T> extends Subscriber<T> {

    protected abstract void onEvent(T event);

    @Override
    public void onNext(T event) {
        onEvent(event);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(EventSubscriber.class.getSimpleName(), "event error", e);
    }
}
