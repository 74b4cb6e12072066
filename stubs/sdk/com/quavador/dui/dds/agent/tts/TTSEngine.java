/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.agent.tts;

import com.quavador.ailog.AILog;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;

/**
 * The engine's speech output. No synthesizer is present: speaking only logs the text.
 */
public class TTSEngine {

    private final DDS dds;

    public TTSEngine(DDS dds) {
        this.dds = dds;
    }

    /**
     * @param ttsId the caller's id for this utterance
     */
    public void speak(String text, int ttsId) throws DDSNotInitCompleteException {
        dds.checkInitComplete();
        AILog.i("TTSEngine", "speak " + ttsId + ": " + text);
    }
}
