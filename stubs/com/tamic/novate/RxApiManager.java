// A small stand-in for com.tamic.novate.RxApiManager (Novate library), written from the app's callers.
package com.tamic.novate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Keeps the running requests under a tag, so that a screen can cancel its own when it goes.
 */
public class RxApiManager {

    private static final RxApiManager INSTANCE = new RxApiManager();

    private final Map<Object, List<Subscription>> mSubscriptions = new HashMap<>();

    public static RxApiManager get() {
        return INSTANCE;
    }

    /** Files a request under the tag; several may share one tag. */
    public synchronized void add(Object tag, Subscription subscription) {
        List<Subscription> list = mSubscriptions.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            mSubscriptions.put(tag, list);
        }
        list.add(subscription);
    }

    /** Cancels every request filed under the tag. */
    public synchronized void cancel(Object tag) {
        List<Subscription> list = mSubscriptions.remove(tag);
        if (list != null) {
            for (Subscription subscription : list) {
                subscription.unsubscribe();
            }
        }
    }

    /** Cancels every request filed under any tag. */
    public synchronized void cancelAll() {
        for (Object tag : new ArrayList<>(mSubscriptions.keySet())) {
            cancel(tag);
        }
    }
}
