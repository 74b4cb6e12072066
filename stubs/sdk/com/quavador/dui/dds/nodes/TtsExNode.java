/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.nodes;

import com.quavador.dui.BaseNode;
import com.quavador.dui.dds.DDS;

/**
 * The bus node for speech synthesis done outside the engine (TTS_MODE "external"). No outside
 * synthesizer is present, so it only joins and leaves the bus.
 */
public class TtsExNode extends BaseNode {

    @Override
    public String getName() {
        return "tts_ex";
    }

    @Override
    public String getAddress() {
        return DDS.BUS_SERVER_ADDR;
    }
}
