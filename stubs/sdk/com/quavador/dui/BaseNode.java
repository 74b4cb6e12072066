/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui;

import java.io.PrintWriter;

/**
 * A member of the engine's message bus. {@link #start()} creates the node and joins the bus,
 * {@link #stop()} leaves it; subclasses handle the messages and calls in between.
 */
public abstract class BaseNode {

    /** The node's bus client, set while the node is started. */
    protected BusClient bc;

    public abstract String getName();

    /** The bus server's address. */
    public abstract String getAddress();

    public void onCreate() {
    }

    public void onDestroy() {
    }

    /** Called once the node is on the bus ({@link #bc} is set). */
    public void onJoin() {
    }

    public void onExit() {
    }

    public void onMessage(String topic, byte[]... content) throws Exception {
    }

    /** @return the answer, or null when there is nothing to answer */
    public BusClient.RPCResult onCall(String method, byte[]... content) throws Exception {
        return null;
    }

    public void dump(PrintWriter writer) {
        writer.println("node: " + getName() + " @ " + getAddress());
    }

    public void start() {
        onCreate();
        bc = new BusClient(getName(), getAddress(), 64 * 1024);
        onJoin();
    }

    public void stop() {
        if (bc == null) {
            return;
        }
        onExit();
        onDestroy();
        bc.delete();
        bc = null;
    }
}
