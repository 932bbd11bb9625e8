// Stand-in for the Sobot chat SDK's entry point (com.sobot.chat.SobotApi). The chat is Sobot's
// service, which can't be had here: starting it tells the user so, through Sobot's toast.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.ToastUtil;

public class SobotApi {
    public static void startSobotChat(Context context, Information info) {
        ToastUtil.showToast(context.getApplicationContext(), "在线客服在此不可用，请在帮助中心拨打客服电话");
    }
}
