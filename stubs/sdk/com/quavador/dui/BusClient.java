/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui;

import com.quavador.ailog.AILog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A client of the engine's message bus. The bus server lives in the engine core, which is not
 * present: subscriptions are kept, published messages and calls go nowhere (they are logged),
 * and timers run on the client's own timer thread.
 */
public class BusClient {

    private static final String TAG = "BusClient";

    /** The answer to a bus call: data, or an error text. */
    public static class RPCResult {

        public final byte[] data;
        public final String error;

        public RPCResult(byte[] data, String error) {
            this.data = data;
            this.error = error;
        }
    }

    private final String name;
    private final String address;
    private final Set<String> topics = new LinkedHashSet<>();
    private final Map<Long, TimerTask> timers = new HashMap<>();
    private Timer timer;
    private long nextTimerId = 1;

    /**
     * @param name       this client's name on the bus
     * @param address    the bus server's address
     * @param bufferSize the size of the message buffer, in bytes
     */
    public BusClient(String name, String address, int bufferSize) {
        this.name = name;
        this.address = address;
    }

    public synchronized void subscribe(String... newTopics) {
        topics.addAll(Arrays.asList(newTopics));
    }

    public synchronized void unsubscribe(String... oldTopics) {
        topics.removeAll(Arrays.asList(oldTopics));
    }

    public void publish(String topic) {
        AILog.v(TAG, name + " publish " + topic);
    }

    public void publish(String topic, String data) {
        AILog.v(TAG, name + " publish " + topic + " " + data);
    }

    public void publish(String topic, byte[]... data) {
        AILog.v(TAG, name + " publish " + topic + " (" + data.length + " parts)");
    }

    /**
     * Calls a method of another bus member. With no bus server nobody answers, so the result
     * carries an error.
     */
    public RPCResult call(String method, String... args) {
        AILog.v(TAG, name + " call " + method);
        return new RPCResult(null, "no bus server at " + address);
    }

    /**
     * Runs the task once after delayMs milliseconds.
     *
     * @return the timer's id, for {@link #killTimer(long)}
     */
    public synchronized long setTimer(final Runnable task, int delayMs) {
        if (timer == null) {
            timer = new Timer(name + "-timer", true);
        }
        final long id = nextTimerId++;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (BusClient.this) {
                    timers.remove(id);
                }
                task.run();
            }
        };
        timers.put(id, timerTask);
        timer.schedule(timerTask, Math.max(0, delayMs));
        return id;
    }

    /** Cancels a timer that has not run yet; unknown ids are ignored. */
    public synchronized void killTimer(long id) {
        TimerTask task = timers.remove(id);
        if (task != null) {
            task.cancel();
        }
    }

    /** Leaves the bus: drops the subscriptions and cancels the pending timers. */
    public synchronized void delete() {
        topics.clear();
        timers.clear();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
