/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.utils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * A blocking queue with three priorities, given with {@link #offer}: 2 normal (at the end),
 * 1 higher (ahead of the normal items), 0 emergency (everything queued is dropped). When the
 * offers switch to a higher priority the callback is told: {@link QueueCallback#onHigher()} on
 * the first higher item after normal ones, {@link QueueCallback#onEmergency()} on the first
 * emergency item after other ones (its result, if not null, is queued ahead of the item).
 */
public class CallbackQueue<T> {

    public interface QueueCallback<T> {

        /** Emergency items arrive; the result, if not null, is queued before them. */
        T onEmergency();

        /** Higher items arrive ahead of normal ones. */
        void onHigher();
    }

    public static final int EMERGENCY = 0;
    public static final int HIGHER = 1;
    public static final int NORMAL = 2;

    private static final class Entry<T> {
        final T item;
        final int type;

        Entry(T item, int type) {
            this.item = item;
            this.type = type;
        }
    }

    private final QueueCallback<T> callback;
    private final LinkedList<Entry<T>> entries = new LinkedList<>();
    private int lastType = NORMAL;
    private boolean released;

    public CallbackQueue(QueueCallback<T> callback) {
        this.callback = callback;
    }

    /** Appends an item as normal, without telling the callback. */
    public synchronized void add(T item) {
        entries.addLast(new Entry<>(item, NORMAL));
        notifyAll();
    }

    public synchronized void offer(T item, int type) {
        if (type == EMERGENCY) {
            if (lastType != EMERGENCY) {
                entries.clear();
                T head = callback == null ? null : callback.onEmergency();
                if (head != null) {
                    entries.addLast(new Entry<>(head, EMERGENCY));
                }
            }
            entries.addLast(new Entry<>(item, EMERGENCY));
        } else if (type == HIGHER) {
            if (lastType == NORMAL && callback != null) {
                callback.onHigher();
            }
            int i = 0;
            for (Entry<T> e : entries) {
                if (e.type == NORMAL) {
                    break;
                }
                i++;
            }
            entries.add(i, new Entry<>(item, HIGHER));
        } else {
            entries.addLast(new Entry<>(item, NORMAL));
        }
        lastType = type;
        notifyAll();
    }

    /**
     * Takes the first item, waiting up to the timeout for one.
     *
     * @return the item, or null on timeout or once the queue is released
     */
    public synchronized T poll(long timeout, TimeUnit unit) throws InterruptedException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (entries.isEmpty() && !released) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                return null;
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        if (released) {
            return null;
        }
        return entries.removeFirst().item;
    }

    /** Removes every queued item equal to the given one. */
    public synchronized void remove(T item) {
        Iterator<Entry<T>> it = entries.iterator();
        while (it.hasNext()) {
            if (it.next().item.equals(item)) {
                it.remove();
            }
        }
    }

    public synchronized void clear() {
        entries.clear();
        lastType = NORMAL;
    }

    public synchronized int size() {
        return entries.size();
    }

    /** Empties the queue and wakes every waiting {@link #poll}, which then returns null. */
    public synchronized void release() {
        released = true;
        entries.clear();
        notifyAll();
    }
}
