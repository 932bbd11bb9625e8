/*
 * RecyclerView adapter for one category of questions, where each item is a map with the keys
 * "ask", "answer" and "open". A row shows the question and shows the answer only while "open"
 * equals "true", switching the arrow icon to match. Tapping the title toggles that flag in the
 * item's map, so the state survives scrolling and row recycling. setData swaps the whole list and
 * refreshes every row.
 */
package cn.cyvonor.mm.module.user.question;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyvonor.app.R;

import java.util.List;
import java.util.Map;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    private Context           context;
    /**
     * The caller's list is kept by reference, so changes to its maps, such as the "open" flags,
     * are seen by both sides.
     */
    private List<Map<String, String>> data;

    public QuestionAdapter(Context context, List<Map<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<Map<String, String>> data) {
        this.data = data;
        // Without this refresh the RecyclerView would keep drawing rows from the previous list.
        notifyDataSetChanged();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_question_item, parent, false);
        return new QuestionViewHolder(root);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return data != null ? data.size() : 0;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_question_title)
        TextView    mTvQuestionTitle;
        @BindView(R.id.iv_question_open)
        ImageView   mIvQuestionOpen;
        @BindView(R.id.question_title_re)
        RelativeLayout mQuestionTitleRe;
        @BindView(R.id.iv_question_answer)
        ImageView   mIvQuestionAnswer;
        @BindView(R.id.tv_question_answer)
        TextView    mTvQuestionAnswer;
        @BindView(R.id.rl_question_answer)
        RelativeLayout mRlQuestionAnswer;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindData(int position) {
            // The item is captured as final so that the click listener below toggles this row's
            // map.
            final Map<String, String> item = data.get(position);
            String question = item.get("ask");
            String answer = item.get("answer");

            // A missing or empty question clears the text; otherwise a recycled row would keep the
            // previous question.
            if (!TextUtils.isEmpty(question)) {
                mTvQuestionTitle.setText(question);
            } else {
                mTvQuestionTitle.setText("");
            }

            if (!TextUtils.isEmpty(answer)) {
                mTvQuestionAnswer.setText(answer);
            } else {
                mTvQuestionAnswer.setText("");
            }

            String open = item.get("open");
            // Only the exact string "true" opens a row; a missing key or any other value is
            // treated as collapsed.
            if (!TextUtils.isEmpty(open) && "true".equals(open)) {
                mRlQuestionAnswer.setVisibility(View.VISIBLE);
                mIvQuestionOpen.setBackgroundResource(R.drawable.icon_question_xiangshang);
            } else {
                mRlQuestionAnswer.setVisibility(View.GONE);
                mIvQuestionOpen.setBackgroundResource(R.drawable.icon_question_xiangxia);
            }

            // The listener is replaced on every bind, so a recycled holder always toggles the item
            // it currently shows.
            mQuestionTitleRe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String isOpen = item.get("open");
                    if (!TextUtils.isEmpty(isOpen) && "true".equals(isOpen)) {
                        mIvQuestionOpen.setBackgroundResource(R.drawable.icon_question_xiangxia);
                        mRlQuestionAnswer.setVisibility(View.GONE);
                        // The toggle updates the views directly and writes the new flag into the
                        // map without notifying the adapter, so a later rebind shows the same
                        // state.
                        item.put("open", "false");
                    } else {
                        mIvQuestionOpen.setBackgroundResource(R.drawable.icon_question_xiangshang);
                        mRlQuestionAnswer.setVisibility(View.VISIBLE);
                        item.put("open", "true");
                    }
                }
            });

        }
    }

}
