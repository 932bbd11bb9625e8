// Stand-in for the Sobot chat SDK's toast helper (com.sobot.chat.utils.ToastUtil): shows a toast.
package com.sobot.chat.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
