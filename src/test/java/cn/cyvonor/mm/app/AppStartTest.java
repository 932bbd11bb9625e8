package cn.cyvonor.mm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import cn.cyvonor.mm.config.ApiConfig;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.util.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateBuildsTheGraphAndSetsUpWithoutADevice() {
        NewLoanApplication app = (NewLoanApplication) RuntimeEnvironment.getApplication();
        // getInstance must return the object that Robolectric created as the application.
        assertSame(app, NewLoanApplication.getInstance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        // The one-shot location request answers through the listener once the main looper runs.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The latitude is stored as a string under "lat" in the "location" preferences.
        assertEquals("31.23", app.getSharedPreferences("location", Context.MODE_PRIVATE).getString("lat", null));
    }

    @Test
    public void loanApiCallsGoToTheStandInAtTheConfiguredBaseUrl() {
        NewLoanApplication app = (NewLoanApplication) RuntimeEnvironment.getApplication();
        assertEquals(TestNewLoanApplication.backend().baseUrl(), ApiConfig.BASE_URL);
        assertTrue(ApiConfig.BASE_URL.startsWith("http://127.0.0.1:"));
        // toBlocking().first() waits on this thread for the single answer from the real HTTP call
        // to the loopback server.
        ResultBean result = app.getAppComponent().getApiService().sendSmsMessage("13800138000", "1")
                .toBlocking().first();
        assertTrue(result.isSuccessful());
        // The stand-in kept the code it "sent" for that phone number.
        assertEquals(6, TestNewLoanApplication.backend().state().smsCode("13800138000", "1").length());
    }
}
