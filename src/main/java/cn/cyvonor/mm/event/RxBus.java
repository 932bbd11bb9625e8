/*
 * Event bus shared through getInstance. post feeds any object into one PublishSubject, and
 * toObservable gives each subscriber only the objects of a given class, or a subclass, that were
 * posted after it subscribed. postSticky also keeps the newest event of each exact class in a map,
 * and toObservableSticky replays that stored event into the live stream for late subscribers.
 */
package cn.cyvonor.mm.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 单例的事件总线
 * 1)PublishSubject只会把在订阅发生的时间点之后的事件发送给订阅者.
 * 2)这个主题就可以当作为典型的事件总线,对各种事件进行分发处理.
 */
public class RxBus {
    private static volatile RxBus instance;
    private final Subject<Object, Object> bus;
    private final Map<Class<?>, Object> stickyEvents;

    public RxBus() {
        // SerializedSubject makes post calls from several threads deliver one at a time.
        bus = new SerializedSubject<>(PublishSubject.create());
        stickyEvents = new ConcurrentHashMap<>();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object obj) {
        bus.onNext(obj);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }

    public void resetInstance() {
        instance = null;
    }

    /**
     * 发送粘性事件
     */
    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            // Keyed by the runtime class: a subclass event is stored under its own class, so
            // getSticky with its supertype finds nothing.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        synchronized (stickyEvents) {
            Observable<T> observable = bus.ofType(eventType);
            final Object event = stickyEvents.get(eventType);

            if (event != null) {
                // The stored event stays in the map after it is replayed, so each later subscriber
                // receives it too, until removeSticky or removeAllSticky clears it.
                return observable.mergeWith(Observable.just(eventType.cast(event)));
            } else {
                return observable;
            }
        }
    }

    public <T> T getSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public <T> T removeSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    public void removeAllSticky() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

}
