/*
 * ButterKnife view binding for QuestionActivity. It looks up the title, list and tab group in the
 * source view and assigns them to the activity's fields. It also sends clicks on the back icon and
 * the ask-service button to onViewClicked. unbind reverses these steps once and rejects a second
 * call.
 */
package cn.cyvonor.mm.module.user.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvonor.app.R;

public class QuestionActivity_ViewBinding implements Unbinder {
    private QuestionActivity target;

    private View viewTitleLeft;
    private View viewAskService;

    @UiThread
    public QuestionActivity_ViewBinding(QuestionActivity target) {
        // With no explicit source view, the window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // message names the field it was meant for.
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRgTopIndicator = Utils.findRequiredViewAsType(source, R.id.rg_top_indicator, "field 'mRgTopIndicator'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        // The debouncing listener drops a second click arriving right after the first, so a double
        // tap does not run finish() or open the chat twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_question_ask_service, "method 'onViewClicked'");
        viewAskService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionActivity target = this.target;
        // Clearing target first makes a repeated unbind fail with this exception instead of acting
        // on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleName = null;
        target.mRecyclerView = null;
        target.mRgTopIndicator = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewAskService.setOnClickListener(null);
        viewAskService = null;
    }
}
