// Stand-in for BaiRong's result callback (com.bairong.mobile.utils.CallBack).
package com.bairong.mobile.utils;

import org.json.JSONObject;

public interface CallBack {
    void message(JSONObject object);
}
