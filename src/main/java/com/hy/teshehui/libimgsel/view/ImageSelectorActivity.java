/*
 * Lists the device's image files in a grid and hands the tapped file's path to ImageCropActivity.
 * onCreate builds the toolbar and grid, then loads at once if storage may be read; otherwise it
 * asks, and onRequestPermissionsResult either loads or writes the refusal into the empty view.
 * loadImages fills imagePaths, the one list that the adapter, the click handler and the loader all
 * share, so a grid position is always an index into it. Only an OK crop result carrying a path
 * ends this screen.
 */
package com.hy.teshehui.libimgsel.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.cyvonor.app.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hy.teshehui.libimgsel.ResourceIds;
import com.hy.teshehui.libimgsel.util.HierarchyFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the device's images newest first; the tapped one goes through ImageCropActivity, and the
 * cropped file comes back to the caller as a one-entry list under OUTPUT_LIST_KEY.
 */
public class ImageSelectorActivity extends AppCompatActivity {

    public static final int REQUEST_CODE_SELECT = 0x42;
    public static final String OUTPUT_LIST_KEY = "outputList";

    /**
     * Kept apart from REQUEST_CODE_SELECT (0x42), so this activity's permission answer is not
     * mistaken for the selection result.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x43;
    /**
     * Divides the screen width into square cells; a 1080 px wide screen gives 360 px, used as both
     * row height and decode size.
     */
    private static final int COLUMNS = 3;

    private final List<String> imagePaths = new ArrayList<>();
    private ImageAdapter adapter;
    /**
     * Held as a field because it is the grid's empty view and also shows the refusal message when
     * permission is denied.
     */
    private TextView emptyText;

    /**
     * The result arrives in the activity's onActivityResult with REQUEST_CODE_SELECT (66).
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), REQUEST_CODE_SELECT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);

        Toolbar toolbar = (Toolbar) findViewById(R.id.image_selector_toolbar);
        toolbar.setTitle("选择图片");
        toolbar.setNavigationIcon(ResourceIds.IconIds.img_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        emptyText = (TextView) findViewById(R.id.image_selector_empty);
        GridView gridView = (GridView) findViewById(R.id.image_selector_grid);
        gridView.setEmptyView(emptyText);
        // Width is read once, so the cell size stays as computed at creation.
        adapter = new ImageAdapter(getResources().getDisplayMetrics().widthPixels / COLUMNS);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes imagePaths directly, which holds only while the adapter counts
                // the same list.
                ImageCropActivity.start(ImageSelectorActivity.this, imagePaths.get(position));
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        // The result array can be empty when the request is interrupted, so its length is checked
        // before reading the first entry.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            emptyText.setText("没有读取相册的权限");
        }
    }

    /**
     * Reads the paths of all non-empty images in external storage, newest first.
     */
    private void loadImages() {
        // Clearing first keeps a second load from listing every path twice.
        imagePaths.clear();
        Cursor cursor = null;
        try {
            // SIZE > 0 leaves out zero-byte entries, and DATE_MODIFIED DESC puts the most recently
            // changed image at position 0.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.SIZE + ">0", null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // query may return null, in which case the loop body never runs and the grid stays
            // empty.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    imagePaths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // A failed query keeps any paths read so far; notifyDataSetChanged below still runs,
            // so the grid shows them or the empty view.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop returns to the grid so another image can be picked.
        if (requestCode == ImageCropActivity.REQUEST_CODE_CROP && resultCode == RESULT_OK && data != null) {
            String outputPath = data.getStringExtra(ImageCropActivity.OUTPUT_PATH_KEY);
            // Without a path nothing is returned and the grid stays open.
            if (outputPath != null) {
                ArrayList<String> outputList = new ArrayList<>();
                outputList.add(outputPath);
                // Put as a Serializable: the caller reads it with getSerializableExtra.
                setResult(RESULT_OK, new Intent().putExtra(OUTPUT_LIST_KEY, outputList));
                finish();
            }
        }
    }

    private class ImageAdapter extends BaseAdapter {

        private final int cellSize;

        ImageAdapter(int cellSize) {
            this.cellSize = cellSize;
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public String getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids because paths have no stable numeric key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is; only a new cell gets the hierarchy and the fixed
            // row height.
            SimpleDraweeView imageView = (SimpleDraweeView) convertView;
            if (imageView == null) {
                imageView = new SimpleDraweeView(ImageSelectorActivity.this, HierarchyFactory.create(
                        ImageSelectorActivity.this, ResourceIds.DrawableIds.image_placeholder, true).build());
                // Width follows the grid column, and height is set to cellSize so the cells come
                // out roughly square.
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            }
            // Decoded at cell size, so a grid of camera photos stays light on memory.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(getItem(position))))
                    .setResizeOptions(new ResizeOptions(cellSize, cellSize))
                    .build();
            // Passing the old controller lets Fresco reuse it for a recycled cell instead of
            // building a new one for every bind.
            imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController())
                    .setImageRequest(request)
                    .build());
            return imageView;
        }
    }
}
