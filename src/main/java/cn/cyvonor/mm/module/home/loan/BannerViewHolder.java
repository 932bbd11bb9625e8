package cn.cyvonor.mm.module.home.loan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One banner page: the picture at the item's "imgUrl", cropped to fill the page. The item's
 * "url" is the link the banner's click listener opens, not read here.
 */
public class BannerViewHolder implements Holder<Map<String, String>> {

    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        imageView = new SimpleDraweeView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Map<String, String> data) {
        if (data == null) {
            return;
        }
        imageView.setContentDescription(data.get("title"));
        String imgUrl = data.get("imgUrl");
        if (imgUrl != null && !imgUrl.isEmpty()) {
            imageView.setImageURI(imgUrl);
        }
    }
}
