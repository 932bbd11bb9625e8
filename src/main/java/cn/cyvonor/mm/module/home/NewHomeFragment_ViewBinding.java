/*
 * Binds NewHomeFragment to its inflated layout. The constructor looks up four required views and
 * assigns them to the fragment's fields. It then finds ten clickable views and routes each click
 * through a debouncing listener to onViewClicked. Each clickable view is kept in its own field so
 * unbind can detach its listener. unbind clears the target first, then nulls the fragment's view
 * fields and all ten listeners.
 */
package cn.cyvonor.mm.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.widget.TipView;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class NewHomeFragment_ViewBinding implements Unbinder {
    /**
     * Also works as the bound flag: null means the bindings are already cleared.
     */
    private NewHomeFragment target;

    private View viewIvNews;
    private View viewIvSafety05;
    private View viewIvSafety04;
    private View viewIvSafety01;
    private View viewIvSafety02;
    private View viewIvSafety03;
    private View viewBtLoan;
    private View viewBtAdvantage;
    private View viewBtOther;
    private View viewBtNeutrality;

    /**
     * findRequiredViewAsType and findRequiredView throw when an id is missing from source or the
     * view type does not match, so the layout must contain all fourteen ids.
     */
    @UiThread
    public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
        this.target = target;

        View view;
        // Writes straight into the fragment's fields, so those fields cannot be private.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
        target.mIvNewMessageStatus = Utils.findRequiredViewAsType(source, R.id.iv_new_message_status, "field 'mIvNewMessageStatus'", ImageView.class);
        target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
        target.mTvLoanStatus = Utils.findRequiredViewAsType(source, R.id.tv_loan_status, "field 'mTvLoanStatus'", TextView.class);
        // The local view is reused for each lookup; the separate field keeps the reference that
        // unbind needs.
        view = Utils.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
        viewIvNews = view;
        // DebouncingOnClickListener drops a click that follows another too closely, then forwards
        // the rest to onViewClicked with the clicked view, whose id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_safety_01, "method 'onViewClicked'");
        viewIvSafety01 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_safety_02, "method 'onViewClicked'");
        viewIvSafety02 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_safety_03, "method 'onViewClicked'");
        viewIvSafety03 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_safety_04, "method 'onViewClicked'");
        viewIvSafety04 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_safety_05, "method 'onViewClicked'");
        viewIvSafety05 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_loan, "method 'onViewClicked'");
        viewBtLoan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_other, "method 'onViewClicked'");
        viewBtOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_advantage, "method 'onViewClicked'");
        viewBtAdvantage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_neutrality, "method 'onViewClicked'");
        viewBtNeutrality = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHomeFragment target = this.target;
        // target is cleared before anything else, so a repeated unbind throws at once instead of
        // touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's references are dropped; the views stay in the layout.
        target.mBanner = null;
        target.mIvNewMessageStatus = null;
        target.mTipView = null;
        target.mTvLoanStatus = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds a
        // handler that calls into the fragment.
        viewIvNews.setOnClickListener(null);
        viewIvNews = null;
        viewIvSafety01.setOnClickListener(null);
        viewIvSafety01 = null;
        viewIvSafety02.setOnClickListener(null);
        viewIvSafety02 = null;
        viewIvSafety03.setOnClickListener(null);
        viewIvSafety03 = null;
        viewIvSafety04.setOnClickListener(null);
        viewIvSafety04 = null;
        viewIvSafety05.setOnClickListener(null);
        viewIvSafety05 = null;
        viewBtLoan.setOnClickListener(null);
        viewBtLoan = null;
        viewBtOther.setOnClickListener(null);
        viewBtOther = null;
        viewBtAdvantage.setOnClickListener(null);
        viewBtAdvantage = null;
        viewBtNeutrality.setOnClickListener(null);
        viewBtNeutrality = null;
    }
}
