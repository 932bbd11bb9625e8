package cn.cyvonor.mm.module.common.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The credit-report page: the same title bar and WebView as CommonWebActivity, opened at the
 * report provider's address, with no result.
 */
public class CreditWebActivity extends CommonWebActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CreditWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
