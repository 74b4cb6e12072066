/*
 * Lists the answers to a user question in one fixed row layout. Each row binds only the answer's
 * sub-content text into its answer TextView.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.UserQuestion;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;

public class UserQuestionAdapter extends CommonRecyclerViewAdapter<UserQuestion.QuestionEntity.Answer> {

    public UserQuestionAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, UserQuestion.QuestionEntity.Answer item, int position) {
        TextView answer = (TextView) holder.getHolder().getView(R.id.tv_answer);
        answer.setText(item.getSub_content());
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.user_question_item_hlt;
    }

}
