// Stand-in for com.suqi.commonutils's RxBus.
package com.suqi.commonutils.utils.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus on channels: post(channel, event) reaches every toObservable(channel, type)
 * subscriber whose type matches, on the posting thread.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Envelope> bus = PublishSubject.<Envelope>create().toSerialized();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(int code, Object event) {
        bus.onNext(new Envelope(code, event));
    }

    public <T> Observable<T> toObservable(int code, Class<T> eventType) {
        return bus.filter(e -> e.code == code).map(e -> e.event).ofType(eventType);
    }

    private static final class Envelope {
        final int code;
        final Object event;

        Envelope(int code, Object event) {
            this.code = code;
            this.event = event;
        }
    }
}
