/* Stand-in for the Baidu TTS SDK (com.baidu.tts) and its sample helper classes, which no registry
   serves: only the members this app calls, written for this project. */
package com.baidu.tts.chainofresponsibility.logger;

public final class LoggerProxy {

    private static boolean printable;

    private LoggerProxy() {
    }

    /** Whether the engine logs to logcat; the stand-in engine logs nothing either way. */
    public static void printable(boolean enabled) {
        printable = enabled;
    }
}
