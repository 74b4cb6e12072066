/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds;

import android.content.Context;

import com.quavador.dui.dds.agent.Agent;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;

/**
 * The voice engine. Its core (script interpreter, recognizer, synthesizer, vendor servers) is not
 * present, so nothing is recognized or spoken; init and auth report to the listeners as the real
 * engine's would once it is ready.
 *
 * <p>Init status: 0 not started (or released), 1 partly ready, 2 fully ready.
 */
public class DDS {

    /** Address of the engine's message bus. */
    public static final String BUS_SERVER_ADDR = "local://dds-bus";

    private static final DDS INSTANCE = new DDS();

    private final Agent agent = new Agent(this);
    private volatile int initStatus;
    private volatile boolean authSuccess;
    private int debugMode;
    private DDSAuthListener authListener;

    private DDS() {
    }

    public static DDS getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(int level) {
        debugMode = level;
    }

    /**
     * Starts the engine on its own thread; when done the status is 2 and
     * {@link DDSInitListener#onInitComplete} gets true.
     */
    public void init(Context context, DDSConfig config, final DDSInitListener initListener,
                     DDSAuthListener authListener) {
        this.authListener = authListener;
        config.checkConfigs();
        new Thread("dds-init") {
            @Override
            public void run() {
                initStatus = 2;
                if (initListener != null) {
                    initListener.onInitComplete(true);
                }
            }
        }.start();
    }

    public int getInitStatus() {
        return initStatus;
    }

    public Agent getAgent() {
        return agent;
    }

    /**
     * Authorizes the device with the voice vendor: a licence check. No vendor server is present,
     * so it always refuses, and the refusal goes to the auth listener.
     */
    public void doAuth() throws DDSNotInitCompleteException {
        if (initStatus == 0) {
            throw new DDSNotInitCompleteException();
        }
        if (authListener != null) {
            authListener.onAuthFailed(null, "device not authorized");
        }
    }

    public boolean isAuthSuccess() {
        return authSuccess;
    }

    /** Stops the engine: status back to 0, auth dropped, subscriptions cleared. */
    public void release() {
        initStatus = 0;
        authSuccess = false;
        agent.clear();
    }

    /** @throws DDSNotInitCompleteException unless the engine is fully ready (status 2) */
    public void checkInitComplete() throws DDSNotInitCompleteException {
        if (initStatus != 2) {
            throw new DDSNotInitCompleteException();
        }
    }
}
