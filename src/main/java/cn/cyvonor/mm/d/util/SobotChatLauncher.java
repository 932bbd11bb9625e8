package cn.cyvonor.mm.d.util;

import android.content.Context;

import cn.cyvonor.app.R;

import com.sobot.chat.utils.ToastUtil;

/**
 * Opens the customer-service chat. The chat is the Sobot service, which this build does not
 * carry, so starting it tells the user, through Sobot's own toast, to call the service line on
 * the help-centre screen instead.
 */
public class SobotChatLauncher {

    private final Context context;

    public SobotChatLauncher(Context context) {
        this.context = context;
    }

    public void startChat() {
        ToastUtil.showToast(context.getApplicationContext(), context.getString(R.string.sobot_chat_unavailable));
    }
}
