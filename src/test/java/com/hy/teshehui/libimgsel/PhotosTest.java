/*
 * Exercises the image picker, the crop screen and the full-screen photo browser under Robolectric,
 * using pictures placed in the shadow media store. picture() inserts a MediaStore row, writes a
 * real JPEG at the path the store assigns and records its size, so the picker lists it like a
 * device photo. openPicker() registers a user, opens the 我的 tab and builds ImageSelectorActivity
 * from the intent the avatar tap started for a result. Results between the picker and the crop
 * screen are passed back by hand with receiveResult. The crop test grants READ_EXTERNAL_STORAGE
 * before opening the picker; the permission test grants nothing.
 */
package com.hy.teshehui.libimgsel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.widget.BottomBar;

import com.hy.teshehui.libimgsel.photobrowse.PhotoViewPagerActivity;
import com.hy.teshehui.libimgsel.view.ImageCropActivity;
import com.hy.teshehui.libimgsel.view.ImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Pick a photo from the device's pictures and crop it; browse photos full screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    /** A JPEG in the device's pictures: the media store lists it with its file and size. */
    private static File picture(String name) throws IOException {
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The store chooses the file location, so it is read back from the DATA column and the
        // JPEG is written where the row points.
        Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        File file;
        try (Cursor row = media.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The parent folders may not exist yet, so they are created before writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x30 blank bitmap compressed at quality 90 gives a small, valid JPEG that
            // BitmapFactory can decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // SIZE is set only after writing, because the length is known only then; the row is
        // updated to match the real file.
        ContentValues size = new ContentValues();
        size.put(MediaStore.Images.Media.SIZE, file.length());
        media.update(uri, size, null, null);
        return file;
    }

    /** A logged-in user taps the avatar on the 我的 tab: the picker it opens. */
    private static Activity openPicker() {
        // Registering before launch starts the app signed in.
        SignedInUser.register("13800138030", "secret1");
        MainActivity main = (MainActivity) Screens.launch();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        Screens.tap(main, R.id.iv_user_image_icon);
        // The avatar tap starts the picker for a result. Robolectric only records that, so the
        // picker is built from the recorded intent and taken through setup.
        IntentForResult toPicker = shadowOf(main).getNextStartedActivityForResult();
        return Robolectric.buildActivity(ImageSelectorActivity.class, toPicker.intent).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAvatarsPickerCropsTheTappedPictureAndHandsBackTheCroppedFile() throws Exception {
        File picture = picture("holiday.jpg");
        // Granted before the picker opens, so it lists pictures instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity picker = openPicker();
        GridView grid = picker.findViewById(R.id.image_selector_grid);
        // Exactly one entry: the holiday.jpg just inserted.
        assertEquals(1, grid.getAdapter().getCount());

        shadowOf(grid).performItemClick(0);
        // Tapping the picture starts the crop screen for a result, with the picture's path under
        // EXTRA_PATH_KEY.
        IntentForResult toCrop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(picture.getPath(), toCrop.intent.getStringExtra(ImageCropActivity.EXTRA_PATH_KEY));
        Activity crop = Robolectric.buildActivity(ImageCropActivity.class, toCrop.intent).setup().get();
        crop.findViewById(R.id.done_text).performClick();
        assertTrue(crop.isFinishing());
        // done_text finishes the crop screen. Its result code and intent are then fed back to the
        // picker as the system would.
        shadowOf(picker).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker finishes with RESULT_OK and a one-path list under OUTPUT_LIST_KEY, and
        // decoding that path proves the cropped file is a readable image.
        List<String> chosen = (List<String>) shadowOf(picker).getResultIntent()
                .getSerializableExtra(ImageSelectorActivity.OUTPUT_LIST_KEY);
        assertEquals(1, chosen.size());
        assertNotNull(BitmapFactory.decodeFile(chosen.get(0)));
    }

    @Test
    public void withoutAccessToThePicturesThePickerAsksAndSaysSoWhenRefused() throws Exception {
        // No permission is granted here, so the picker must request READ_EXTERNAL_STORAGE when it
        // opens.
        picture("holiday.jpg");
        Activity picker = openPicker();
        String[] asked = shadowOf(picker).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);

        // Robolectric does not answer permission requests, so the refusal is delivered by calling
        // onRequestPermissionsResult with the recorded request code.
        picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Even though a picture exists, a refusal leaves the grid empty and the empty view shows
        // the no-access message.
        assertEquals(0, ((GridView) picker.findViewById(R.id.image_selector_grid)).getAdapter().getCount());
        assertEquals("没有读取相册的权限",
                ((TextView) picker.findViewById(R.id.image_selector_empty)).getText().toString());
    }

    @Test
    public void photosAreBrowsedFullScreenWithTheirPositionAndATapCloses() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        // Three real files give the browser three pages.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            photos.add(picture(name).getPath());
        }
        // A bare Activity is enough to start the browser from; follow() returns the activity it
        // started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoViewPagerActivity.start(from, photos, 1);
        Activity browser = Screens.follow(from);
        TextView index = browser.findViewById(R.id.index_page_tv);
        // Position 1 is zero-based, so the counter reads index plus one over the list size: 2/3.
        assertEquals("2/3", index.getText().toString());

        ViewPager pager = browser.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        // Moving to the last page updates the counter at once, to 3/3.
        assertEquals("3/3", index.getText().toString());
        // A click on the pager's last child finishes the browser.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(browser.isFinishing());
    }
}
