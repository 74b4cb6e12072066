/*
 * Decodes an InputStream with the speexDecoder field on one dedicated HandlerThread while the
 * caller waits for the bytes. getInstance builds the singleton, whose constructor starts the
 * thread and binds a Handler to its looper. decode wraps the work in a FutureTask, posts it to
 * that handler and blocks until it finishes, so decodes run one at a time in the order they were
 * posted.
 */
package com.quavador.dui.dds.nodes;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class OggDecoder {

    public static String decoderName = "OggDecoder";
    private HandlerThread thread;
    private Handler handler;
    private com.gauss.speex.encode.b speexDecoder;
    private static OggDecoder instance;

    private OggDecoder() {
        thread = new HandlerThread("ogg-decoder");

        speexDecoder = new com.gauss.speex.encode.b();
        startThread();
    }

    /**
     * Synchronized, so concurrent first calls share one instance and one started thread.
     */
    public static synchronized OggDecoder getInstance() {
        if (instance == null) {
            instance = new OggDecoder();
        }
        return instance;
    }

    public void startThread() {
        thread.start();

        // The handler adds no message handling of its own; it serves only to post Runnables onto
        // the decoder thread's looper.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    public byte[] decode(final InputStream is) {

        if (!thread.isAlive()) {
            thread.start();
        }

        // The stream is read on the decoder thread, not the caller's, so the caller must not touch
        // it until decode returns.
        FutureTask<byte[]> futureTask = new FutureTask<byte[]>(new Callable<byte[]>() {

            @Override
            public byte[] call() throws Exception {
                return decodeStream();
            }

            private byte[] decodeStream() throws Exception {

                return speexDecoder.a(is);
            }

        });

        handler.post(futureTask);

        // If the wait is interrupted or the decode throws, the trace is printed and null is
        // returned.
        byte[] result = new byte[0];
        try {
            // Blocks the caller until the decoder thread has run the task. A call made from the
            // decoder thread itself would wait on its own queue and never return.
            result = futureTask.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            return null;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

}
