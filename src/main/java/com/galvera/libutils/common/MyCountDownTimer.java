/*
 * Drives a TextView through a countdown: on each tick it is disabled and shows the seconds left,
 * and on finish it is re-enabled with retry text. The owner starts it with start().
 */
package com.galvera.libutils.common;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时:计时中不可点并显示剩余秒数,结束后恢复
 */
public class MyCountDownTimer extends CountDownTimer {
    private final TextView textView;

    public MyCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        // Rounds the remaining time up: (59,200 + 999) / 1000 = 60, so the first tick shows the
        // full count instead of one second less.
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
