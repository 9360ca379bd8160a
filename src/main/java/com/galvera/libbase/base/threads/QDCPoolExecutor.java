/*
 * Lazily created process-wide thread pool, built once through double-checked locking on a volatile
 * field.
 */
package com.galvera.libbase.base.threads;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 应用公用线程池
 */
public class QDCPoolExecutor extends ThreadPoolExecutor {
    private static final int CORE_POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static volatile QDCPoolExecutor instance;

    private QDCPoolExecutor() {
        // Core and max sizes are equal and the queue is unbounded, so extra tasks wait instead of
        // adding threads. 8 cores give 8 workers; 2 cores or fewer give 2.
        super(CORE_POOL_SIZE, CORE_POOL_SIZE, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Core threads also exit after 30 idle seconds, so an idle pool shrinks to zero threads.
        allowCoreThreadTimeOut(true);
    }

    public static QDCPoolExecutor getInstance() {
        if (instance == null) {
            synchronized (QDCPoolExecutor.class) {
                if (instance == null) {
                    instance = new QDCPoolExecutor();
                }
            }
        }
        return instance;
    }
}
