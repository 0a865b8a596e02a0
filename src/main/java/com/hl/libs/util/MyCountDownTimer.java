package com.hl.libs.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 功能：复写系统的CountDownTimer
 */
public abstract class MyCountDownTimer {

    /**
     * 总时间 millis millis in the future from the call to {@link #start()}
     * until the countdown is done and {@link #onFinish()} is called.
     */
    private final long mMillisInFuture;

    //countDownInterval -- the interval along the way to receive onTick callbacks

    private final long mCountdownInterval;

    /**
     * This is an absolute deadline on elapsedRealtime, which keeps counting during sleep and
     * ignores wall-clock changes.
     */
    private long mStopTimeInFuture;

    private boolean mCancelled = false;


    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Only drops pending messages. onFinish is not called.
     */
    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public final synchronized MyCountDownTimer start() {
        mCancelled = false;
        // A zero or negative duration calls onFinish at once, synchronously, with no onTick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // The first message is handled right away, so the first onTick reports nearly the full
        // duration.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private static final int MSG = 1;


    /**
     * Binds to the looper of the thread that constructs the timer, and all callbacks run on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            synchronized (MyCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick takes more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += mCountdownInterval;

                    // Example: with an interval of 1000 and an onTick that took 2500, the delay
                    // starts at -1500 and becomes 500, so missed ticks are skipped rather than
                    // replayed.
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
