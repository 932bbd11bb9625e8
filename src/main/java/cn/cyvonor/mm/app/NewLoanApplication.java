package cn.cyvonor.mm.app;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import cn.cyvonor.mm.config.ApiConfig;
import cn.cyvonor.mm.config.DefaultConfigFactory;
import cn.cyvonor.mm.receiver.NetworkListenerReceiver;
import cn.cyvonor.mm.util.AppUtils;
import cn.cyvonor.mm.util.ProcessUtils;
import cn.cyvonor.mm.util.SpUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bairong.mobile.BrAgent;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.jiongbull.jlog.JLog;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

/**
 * Application entry point. SDK setup runs only in the main process, so the static accessors return
 * null in any other process.
 */
public class NewLoanApplication extends MultiDexApplication {
    private final static String TAG = NewLoanApplication.class.getSimpleName();
    private long locationStartTime;
    private static NewLoanApplication instance;
    public static boolean isLoacal;
    public static boolean debugLogEnabled;
    public static boolean hasNewMessage;
    /** True while LoginActivity, started through LoginActivity.start, exists. */
    public static boolean loginScreenOpen;
    private AppComponent appComponent;
    private RefWatcher refWatcher;
    /**
     * Gets one fix per start, since createLocationOption asks for a one-shot location.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (aMapLocation.getErrorCode() == 0) {
                    String gps = "gps";
                    String provider = aMapLocation.getProvider();
                    // Address fields are added only for non-GPS providers. Latitude and longitude
                    // are always added.
                    if (!provider.equalsIgnoreCase(gps)) {
                        sb.append("国    家    : " + aMapLocation.getCountry() + "\n");
                        sb.append("省            : " + aMapLocation.getProvince() + "\n");
                        sb.append("市            : " + aMapLocation.getCity() + "\n");
                        sb.append("城市编码 : " + aMapLocation.getCityCode() + "\n");
                        sb.append("区            : " + aMapLocation.getDistrict() + "\n");
                        sb.append("区域 码   : " + aMapLocation.getAdCode() + "\n");
                    }
                    sb.append("纬度 :" + aMapLocation.getLatitude() + "\n");
                    sb.append("经度 :" + aMapLocation.getLongitude() + "\n");

                    // Coordinates are saved only when errorCode is 0, so a failed fix keeps the
                    // previous values.
                    SpUtils.putString(getApplicationContext(), "location", "lat", aMapLocation.getLatitude() + "");
                    SpUtils.putString(getApplicationContext(), "location", "lon", aMapLocation.getLongitude() + "");
                }

                //解析定位结果，
                String result = sb.toString();
                // Elapsed time is whole seconds, so 2500 ms logs as 2.
                Log.e("Location changed:", result + "\n定位用时：" + (System.currentTimeMillis() - locationStartTime) / 1000);

                // City is written only when errorCode is 0, so a failed fix keeps the previous value.
                if (aMapLocation.getErrorCode() == 0)
                    cn.cyvonor.mm.util.SpUtils.putString(getApplicationContext(), "city", aMapLocation.getCity());
            }
        }
    };
    private NetworkListenerReceiver networkReceiver;


    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
    }

    public static NewLoanApplication getInstance() {
        return instance;
    }

    private void initSdks() {
        // This check must come first because LeakCanary's analyzer process also creates this
        // Application and must skip all setup.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }

        // The current process name, tried up to 4 times.
        String processName = getProcessNameWithRetry(getApplicationContext());
        if (TextUtils.isEmpty(processName)) return;
        // Only the main process is named after the package. Other processes return here with
        // nothing set up.
        if (!processName.equals(getPackageName())) {
            return;
        }
        refWatcher = LeakCanary.install(this);

        // Set only after the process checks, so getInstance is null in secondary processes.
        instance = this;
        /*
         * 注入service
         */
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule(ApiConfig.BASE_URL + "/", 20L, 20L))
                .build();
        /*
         *初始化log
         */
        JLog.init(this);
        // JLog debug output stays off in every build.
        JLog.getSettings().setDebug(false);

        //开启定位
        startLocation();
        //渠道
        initChannel();
        AppUtils.createCameraDir();
        //打开Fresco的内存缓冲优化
        ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true);
        Fresco.initialize(this, DefaultConfigFactory.getImagePipelineConfig(this));
        //百融
        BrAgent.brInit(getApplicationContext(), "YOUR_BAIRONG_APP_ID");
        // bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        cn.cyvonor.mm.util.CrashHandler.getInstance().init(this);
    }


    private void initChannel() {
        // Umeng starts only when a non-empty channel name is found.
        String channelName = com.leon.channel.helper.ChannelReaderUtil.getChannel(getApplicationContext());
        if (!TextUtils.isEmpty(channelName)) {
            Log.e("channel", channelName);
            String appKey = com.umeng.analytics.AnalyticsConfig.getAppkey(getApplicationContext());
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(getApplicationContext(), appKey, channelName));
        }
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkListenerReceiver();
        IntentFilter intf = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intf);
    }

    /**
     * The context must belong to this app or the cast throws. Returns null outside the main
     * process.
     */
    public static RefWatcher getRefWatcher(Context context) {
        NewLoanApplication application = (NewLoanApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public void setAppComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }



  /**
   * One-shot, high-accuracy request with address lookup and the cache off, so each start gets a
   * fresh fix that includes a city.
   */
  private AMapLocationClientOption createLocationOption(){
     //声明定位请求类AMapLocationClientOption，它用于描述定位请求的参数。
      AMapLocationClientOption mOption = new AMapLocationClientOption();
    //设置定位模式
      mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    //设置是否返回地址信息
      mOption.setNeedAddress(true);
    //设置是否单次定位
      mOption.setOnceLocation(true);
      // 设置是否开启定位缓存机制
        mOption.setLocationCacheEnable(false);
      return mOption;
    }

    private void startLocation() {
        Log.e("BaseApplication", "------------正在定位--------------");
        // Taken before the client starts, so the logged time covers the whole request.
        locationStartTime = System.currentTimeMillis();
        //初始化定位
        AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());

        mLocationClient.setLocationOption(createLocationOption());
//设置定位监听
        mLocationClient.setLocationListener(locationListener);
//启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.e(TAG, "onTerminate");
        // networkReceiver is set only by registerNetworkReceiver, so it may still be null here.
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
    }

    /**
     * Returns null after 4 empty results. The attempts run back to back with no delay.
     */
    public String getProcessNameWithRetry(Context context) {
        String processName = null;
        int retryCount = 0;
        do {
            processName = ProcessUtils.getCurrentProcessName(context);
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            // The counter reaches 4 after the fourth attempt, which ends the loop.
            retryCount++;
        } while (retryCount <= 3);

        return null;
    }
}
