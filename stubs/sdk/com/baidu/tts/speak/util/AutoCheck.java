/* Stand-in for the Baidu TTS SDK (com.baidu.tts) and its sample helper classes, which no registry
   serves: only the members this app calls, written for this project. */
package com.baidu.tts.speak.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.speak.control.InitConfig;

import java.io.File;
import java.util.Map;

/**
 * Checks a synthesizer config (keys present, offline files present) and hands itself to the
 * handler as message 100 when done.
 */
public class AutoCheck {

    public static final int MESSAGE_CHECKED = 100;

    private static AutoCheck instance;

    private final StringBuilder report = new StringBuilder();

    private AutoCheck() {
    }

    public static synchronized AutoCheck getInstance(Context context) {
        if (instance == null) {
            instance = new AutoCheck();
        }
        return instance;
    }

    public synchronized void check(InitConfig config, Handler handler) {
        report.setLength(0);
        note("appId", !TextUtils.isEmpty(config.getAppId()));
        note("appKey", !TextUtils.isEmpty(config.getAppKey()));
        note("secretKey", !TextUtils.isEmpty(config.getSecretKey()));
        Map<String, String> params = config.getParams();
        if (params != null) {
            noteFile(params.get(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE));
            noteFile(params.get(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE));
        }
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MESSAGE_CHECKED, this));
        }
    }

    /** The check's findings, one line each. */
    public synchronized String obtainDebugMessage() {
        return report.toString();
    }

    private void note(String name, boolean ok) {
        report.append(name).append(ok ? ": ok" : ": missing").append('\n');
    }

    private void noteFile(String path) {
        note("file " + path, path != null && new File(path).isFile());
    }
}
