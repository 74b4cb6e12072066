/*
 * Holds one process-wide cached thread pool, created lazily on first use and handed out through
 * getInstance.
 */
package cn.norrerix.ott.lib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局共用的后台线程池
 */
public class ThreadPoolExcutor {

    /**
     * A cached pool starts threads on demand, reuses idle ones and has no upper limit on threads.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    private ThreadPoolExcutor() {
    }

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static final class Holder {
        private static final ThreadPoolExcutor INSTANCE = new ThreadPoolExcutor();
    }

    public static ThreadPoolExcutor getInstance() {
        return Holder.INSTANCE;
    }

    public ExecutorService executorService() {
        return executorService;
    }
}
