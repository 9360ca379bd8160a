/*
 * Immutable progress snapshot holding the current amount, the maximum and a finished flag, all
 * fixed when it is constructed.
 */
package com.galvera.module_gzbinstant.gzbcore.chat.view;

/**
 * 文件传输进度
 */
public class ProgressInfo {

    private final long current;
    private final long max;
    /**
     * Set by whoever creates the snapshot; it is not derived from current reaching max.
     */
    private final boolean finish;

    public ProgressInfo(long current, long max, boolean finish) {
        this.current = current;
        this.max = max;
        this.finish = finish;
    }

    public long getCurrent() {
        return current;
    }

    public long getMax() {
        return max;
    }

    public boolean isFinish() {
        return finish;
    }
}
