package cn.cyvonor.mm.module.information.photo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.event.PageCloseEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.camera.CustomCameraActivity;
import cn.cyvonor.mm.module.information.authresult.AuthResultActivity;
import cn.cyvonor.mm.util.ToastUtils;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * Manual-review path instead of the liveness check: the ID front, the ID back and a photo holding
 * the ID are each taken with the camera and uploaded, then submitted together. Success opens the
 * result screen like a passed liveness check.
 */
public class PhotoAuthorizationActivity extends BaseActivity
        implements PhotoAuthorizationContract.View2, View.OnClickListener {
    /**
     * Slot i is started for a photo with request code REQUEST_PHOTO + i.
     */
    private static final int REQUEST_PHOTO = 100;
    private static final int REQUEST_PERMISSION = 99;
    /**
     * The camera screens finish with this result code and the photo path in "path".
     */
    private static final int RESULT_PICTURE = 1;
    private static final int[] SLOT_IDS = {R.id.iv_photo_front, R.id.iv_photo_reverse, R.id.iv_photo_holding};

    private PhotoAuthorizationPresenter presenter;
    private final ImageView[] slots = new ImageView[SLOT_IDS.length];
    private final String[] paths = new String[SLOT_IDS.length];
    private final String[] objectKeys = new String[SLOT_IDS.length];
    private View mBtSubmit;

    /**
     * Some callers start it with an "accountInfo" extra instead; it is not read here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PhotoAuthorizationActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_authorization;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        for (int i = 0; i < SLOT_IDS.length; i++) {
            slots[i] = (ImageView) findViewById(SLOT_IDS[i]);
            slots[i].setOnClickListener(this);
        }
        mBtSubmit = findViewById(R.id.bt_photo_submit);
        mBtSubmit.setOnClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        presenter = new PhotoAuthorizationPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_left) {
            finish();
        } else if (id == R.id.bt_photo_submit) {
            presenter.submitImages(objectKeys[0], objectKeys[1], objectKeys[2]);
        } else {
            for (int i = 0; i < SLOT_IDS.length; i++) {
                if (id == SLOT_IDS[i]) {
                    takePhoto(i);
                }
            }
        }
    }

    /**
     * Without the camera (or, below Android 10, storage) permission it asks for it instead; the
     * user taps again once it is granted.
     */
    private void takePhoto(int slot) {
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.CAMERA};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
                return;
            }
        }
        Intent intent = new Intent(this, CustomCameraActivity.class);
        intent.putExtra(CustomCameraActivity.EXTRA_IS_FRONT, slot == 0);
        startActivityForResult(intent, REQUEST_PHOTO + slot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int slot = requestCode - REQUEST_PHOTO;
        if (slot < 0 || slot >= SLOT_IDS.length || resultCode != RESULT_PICTURE || data == null) {
            return;
        }
        String path = data.getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            paths[slot] = path;
            presenter.uploadImage(slot, path);
        }
    }

    @Override
    public void showImageUploaded(int index, String objectKey) {
        objectKeys[index] = objectKey;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        slots[index].setImageBitmap(BitmapFactory.decodeFile(paths[index], options));
        boolean allUploaded = true;
        for (String key : objectKeys) {
            allUploaded &= !TextUtils.isEmpty(key);
        }
        mBtSubmit.setEnabled(allUploaded);
    }

    @Override
    public void showSubmitResult(ResultBean result) {
        RxBus.getInstance().post(new PageCloseEvent());
        AuthResultActivity.start(this);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return bindUntilActivityEvent(event);
    }

    @Override
    public void showMessage(String message, boolean finish) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(getApplicationContext(), message);
        }
        if (finish) {
            finish();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
