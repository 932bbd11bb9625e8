package cn.cyvonor.mm.d.util;

import android.content.Context;

import cn.cyvonor.mm.util.SpUtils;

import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

/**
 * Opens the customer-service chat: the Sobot SDK's chat screen, told which user is signed in.
 */
public class SobotChatLauncher {

    private final Context context;

    public SobotChatLauncher(Context context) {
        this.context = context;
    }

    public void startChat() {
        Information info = new Information();
        info.setUid(String.valueOf(SpUtils.getInt(context, "userId", 0)));
        info.setTel(SpUtils.getString(context, "phoneNum", ""));
        info.setRealname(SpUtils.getString(context, "realName", ""));
        SobotApi.startSobotChat(context, info);
    }
}
