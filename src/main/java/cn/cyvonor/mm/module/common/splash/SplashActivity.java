package cn.cyvonor.mm.module.common.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.user.login.LoginActivity;
import cn.cyvonor.mm.util.SpUtils;

/**
 * The launcher: opens the main screen when a login is stored under "appLogin", else the login
 * screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean loggedIn = SpUtils.getBoolean(getApplicationContext(), "appLogin", false);
        startActivity(new Intent(this, loggedIn ? MainActivity.class : LoginActivity.class));
        finish();
    }
}
