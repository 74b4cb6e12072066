/* Stand-in for the Baidu TTS SDK (com.baidu.tts) and its sample helper classes, which no registry
   serves: only the members this app calls, written for this project. */
package com.baidu.tts.speak.control;

import com.baidu.tts.client.TtsMode;
import com.baidu.tts.speak.listener.UiMessageListener;

import java.util.Map;

/**
 * The synthesizer's start settings.
 */
public class InitConfig {

    private final String appId;
    private final String appKey;
    private final String secretKey;
    private final TtsMode ttsMode;
    private final Map<String, String> params;
    private final UiMessageListener listener;

    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode,
                      Map<String, String> params, UiMessageListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public UiMessageListener getListener() {
        return listener;
    }
}
