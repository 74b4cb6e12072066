/* Stand-in for the Baidu TTS SDK (com.baidu.tts) and its sample helper classes, which no registry
   serves: only the members this app calls, written for this project. */
package com.baidu.tts.client;

public enum TtsMode {
    /** Online and offline synthesis mixed. */
    MIX
}
