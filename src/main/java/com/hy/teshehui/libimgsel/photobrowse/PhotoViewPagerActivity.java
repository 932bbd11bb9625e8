/*
 * Full-screen pager that shows a list of image paths, one MyPhotoView per page. It starts at a
 * given index and shows an "n/total" counter. start packs the paths and the position into intent
 * extras that onCreate reads back. Page changes refresh the counter, and tapping any photo closes
 * the activity.
 */
package com.hy.teshehui.libimgsel.photobrowse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.teshehui.libimgsel.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewPagerActivity extends Activity {

    private List<String> imagePaths;
    private TextView pageIndexText;
    private ViewPager viewPager;
    private int currentPosition;

    /**
     * The extra keys "pathList" and "currPosition" must match the reads in onCreate.
     */
    public static void start(Activity activity, ArrayList<String> imagePaths, int currPosition) {
        Intent intent = new Intent(activity, PhotoViewPagerActivity.class);
        intent.putStringArrayListExtra("pathList", imagePaths);
        intent.putExtra("currPosition", currPosition);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.LayoutIds.activity_photo_view_pager);

        imagePaths = getIntent().getStringArrayListExtra("pathList");
        currentPosition = getIntent().getIntExtra("currPosition", 0);

        // Without a path list the pager is never set up, and pageIndexText and viewPager stay
        // null, so updatePageIndex is only reachable inside this branch.
        if (imagePaths != null) {
            pageIndexText = (TextView) findViewById(ResourceIds.ViewIds.index_page_tv);
            viewPager = (ViewPager) findViewById(ResourceIds.ViewIds.pager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    updatePageIndex(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

            });
            // 15 dp gap between pages; for example, density 2.0 gives 30 px.
            viewPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));

            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return imagePaths == null ? 0 : imagePaths.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Each instantiation builds a new view whose image load starts at once through
                    // setImageUri.
                    MyPhotoView photoView = new MyPhotoView(PhotoViewPagerActivity.this);
                    photoView.enable();
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    photoView.setImageUri(imagePaths.get(position));
                    container.addView(photoView);
                    setFinishOnClick(photoView);
                    return photoView;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // Removing the view detaches it, which in turn detaches its drawee holder.
                    container.removeView((View) object);
                }
            });

            viewPager.setCurrentItem(currentPosition);
            // Called directly because selecting position 0 on a fresh pager fires no page-selected
            // callback.
            updatePageIndex(currentPosition);
        }

    }

    private void updatePageIndex(int position) {
        // Position 0 of five images shows "1/5".
        pageIndexText.setText((position + 1) + "/" + viewPager.getAdapter().getCount());
    }

    private void setFinishOnClick(PhotoView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoViewPagerActivity.this.finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
