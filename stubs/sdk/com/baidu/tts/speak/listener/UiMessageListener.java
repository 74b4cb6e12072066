/* Stand-in for the Baidu TTS SDK (com.baidu.tts) and its sample helper classes, which no registry
   serves: only the members this app calls, written for this project. */
package com.baidu.tts.speak.listener;

import android.os.Handler;

/**
 * Hands synthesizer events to the UI handler as messages (what = event, arg1 = value). The app's
 * handler reads 1 (progress, arg1 = characters spoken), 2 (init done), 3 (speech start),
 * 4 (speech finish) and 5 (error); the silent stand-in sends 2 and 3.
 */
public class UiMessageListener {

    public static final int INIT_SUCCESS = 2;
    public static final int SPEECH_START = 3;

    private final Handler handler;

    public UiMessageListener(Handler handler) {
        this.handler = handler;
    }

    public void send(int what, int arg1) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, arg1, 0));
        }
    }
}
