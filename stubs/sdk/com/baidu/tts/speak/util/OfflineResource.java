/* Stand-in for the Baidu TTS SDK (com.baidu.tts) and its sample helper classes, which no registry
   serves: only the members this app calls, written for this project. */
package com.baidu.tts.speak.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Where the offline voice files of a voice type live (in the app's files dir). No voice data is
 * bundled, so the files are not there; the engine stand-in never reads them.
 */
public class OfflineResource {

    private final String textFilename;
    private final String modelFilename;

    /**
     * @throws IOException when the folder for the voice files cannot be made
     */
    public OfflineResource(Context context, String voiceType) throws IOException {
        File dir = new File(context.getFilesDir(), "tts");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        textFilename = new File(dir, "text_" + voiceType + ".dat").getAbsolutePath();
        modelFilename = new File(dir, "speech_" + voiceType + ".dat").getAbsolutePath();
    }

    public String getTextFilename() {
        return textFilename;
    }

    public String getModelFilename() {
        return modelFilename;
    }
}
