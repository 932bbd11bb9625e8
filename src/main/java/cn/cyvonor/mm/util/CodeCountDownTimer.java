package cn.cyvonor.mm.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a "send code" button: the button is disabled and shows the seconds left, then is
 * enabled again with a resend text when the time is up. cancel() stops the ticks and leaves the
 * button as it is.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final Button button;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取验证码");
    }
}
