/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.agent;

import com.quavador.dui.BusClient;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.agent.tts.TTSEngine;
import com.quavador.dui.dds.agent.wakeup.WakeupEngine;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;
import com.quavador.dui.dsk.duiwidget.CommandObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's handle on the engine: its engines, the dialog, and topic subscriptions. No engine
 * core (recognizer, cloud dialog) is present: its messages come in through {@link #deliver}.
 */
public class Agent {

    private final DDS dds;
    private final TTSEngine ttsEngine;
    private final WakeupEngine wakeupEngine;
    private final BusClient busClient;
    private final Map<CommandObserver, List<String>> observers = new LinkedHashMap<>();

    public Agent(DDS dds) {
        this.dds = dds;
        this.ttsEngine = new TTSEngine(dds);
        this.wakeupEngine = new WakeupEngine(dds);
        this.busClient = new BusClient("agent", DDS.BUS_SERVER_ADDR, 64 * 1024);
    }

    public TTSEngine getTTSEngine() {
        return ttsEngine;
    }

    public WakeupEngine getWakeupEngine() {
        return wakeupEngine;
    }

    public BusClient getBusClient() {
        return busClient;
    }

    /** Ends the current dialog; there is none without the engine core. */
    public void stopDialog() throws DDSNotInitCompleteException {
        dds.checkInitComplete();
    }

    public synchronized void subscribe(String[] topics, CommandObserver observer) {
        observers.put(observer, Arrays.asList(topics));
    }

    public synchronized void unSubscribe(CommandObserver observer) {
        observers.remove(observer);
    }

    /**
     * A message of the engine core on a topic, as recognition and the cloud dialog produce it
     * (dialog texts, states, commands with their data): handed to the observers subscribed to the
     * topic while the engine runs.
     *
     * @return whether an observer got it
     */
    public boolean deliver(String topic, String data) {
        List<CommandObserver> to = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<CommandObserver, List<String>> e : observers.entrySet()) {
                if (dds.getInitStatus() != 0 && e.getValue().contains(topic)) {
                    to.add(e.getKey());
                }
            }
        }
        for (CommandObserver o : to) {
            o.onCall(topic, data);
        }
        return !to.isEmpty();
    }

    /** Drops every subscription (the engine was released). */
    public synchronized void clear() {
        observers.clear();
    }
}
