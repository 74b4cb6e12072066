/* Stand-in for the Baidu TTS SDK (com.baidu.tts) and its sample helper classes, which no registry
   serves: only the members this app calls, written for this project. */
package com.baidu.tts.speak.control;

import android.content.Context;
import android.os.Handler;

import com.baidu.tts.speak.listener.UiMessageListener;

/**
 * The synthesizer the app controls. No engine is present, so speaking makes no sound: only the
 * state (idle, speaking, paused) is kept, and the start of speaking is reported.
 */
public class MySyntherizer {

    private enum State { IDLE, SPEAKING, PAUSED, RELEASED }

    protected final InitConfig config;
    protected final Handler mainHandler;
    private State state = State.IDLE;

    protected MySyntherizer(Context context, InitConfig config, Handler mainHandler) {
        this.config = config;
        this.mainHandler = mainHandler;
    }

    /** Reports {@link UiMessageListener#INIT_SUCCESS} to the main handler. */
    protected void init() {
        if (mainHandler != null) {
            mainHandler.sendEmptyMessage(UiMessageListener.INIT_SUCCESS);
        }
    }

    public synchronized void speak(String text) {
        if (state == State.RELEASED) {
            return;
        }
        state = State.SPEAKING;
        UiMessageListener listener = config.getListener();
        if (listener != null) {
            listener.send(UiMessageListener.SPEECH_START, 0);
        }
    }

    public synchronized void pause() {
        if (state == State.SPEAKING) {
            state = State.PAUSED;
        }
    }

    public synchronized void resume() {
        if (state == State.PAUSED) {
            state = State.SPEAKING;
        }
    }

    public synchronized void stop() {
        if (state != State.RELEASED) {
            state = State.IDLE;
        }
    }

    public synchronized void release() {
        state = State.RELEASED;
    }
}
