/*
 * Shows an image file whose path arrives in the launching intent, decoding it at reduced
 * resolution into an image view. The back control closes the screen with no result. The finish
 * control returns RESULT_OK with the same path under the "path" extra, so the caller can tell a
 * confirmed picture from a cancelled one.
 */
package cn.cyvonor.mm.module.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseActivity;

public class ShowPicture extends BaseActivity {
    private static final String TAG2 = "ShowPicture";
    @BindView(R.id.iv_show_picture)
    ImageView mIvShowPicture;
    @BindView(R.id.rl_show_image_back)
    RelativeLayout mRlShowImageBack;
    @BindView(R.id.rl_show_image_finish)
    RelativeLayout mRlShowImageFinish;
    private String filePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_picture;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binding must run before any view field is used below; until then mIvShowPicture is still
        // null.
        ButterKnife.bind(this);
        filePath = getIntent().getStringExtra("filePath");
        Display display = getWindowManager().getDefaultDisplay();
        float w = display.getWidth();
        float h = display.getHeight();

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        float realWidth = opts.outWidth;
        float realHeight = opts.outHeight;
        BitmapFactory.Options opts2 = new BitmapFactory.Options();
        // Subsampling decodes only a fraction of the pixels on each side, which keeps memory use
        // well below a full-size decode.
        opts2.inSampleSize = 3;
        final Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts2);
        BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
        mIvShowPicture.setImageDrawable(bd);

    }

    @OnClick({R.id.rl_show_image_back, R.id.rl_show_image_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_show_image_back:
                finish();
                break;
            case R.id.rl_show_image_finish:
                Intent intent = new Intent();
                // The path comes from the field set in initView, so it is null if the intent
                // carried no filePath extra.
                intent.putExtra("path", filePath);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
