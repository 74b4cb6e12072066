/*
 * Runs a questionnaire screen: it fetches a question set, shows one question at a time, collects
 * the answers in answerAll and posts them once the last question is answered. Single-choice
 * questions appear in the TvRecyclerView, where one click answers and advances. Multiple-choice
 * questions use the fixed children of flowLayout, which are toggled and then sent with tvConfirm.
 * startAsk both shows a question and, once the index passes the end, submits; the click handlers
 * read currentQuestion and currentAskPosition before calling it again. A non-empty result shows an
 * analyze dialog and, five seconds later, the recommendation screen.
 */
package cn.norrerix.ott.app.ui.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.RecoPlanEntity;
import cn.norrerix.ott.app.bean.UserQuestion;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.user.adapter.UserQuestionAdapter;
import cn.norrerix.ott.app.ui.user.dialog.UserAnalyzeDialog;
import cn.norrerix.ott.app.utils.DrawableUtils;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Route(path = "/main/user-question")
public class UserQuestionsAct extends AbsBundleActivity {
    /**
     * Created on the first non-empty submit result and reused if a later submit shows it again.
     */
    private UserAnalyzeDialog userAnalyzeDialog;
    private UserQuestionAdapter userQuestionAdapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recv_content)
    TvRecyclerView recvContent;
    @BindView(R.id.flow_content)
    RelativeLayout flowLayout;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Question list from the fetch; startAsk reads it by index and treats an index equal to its
     * size as the signal to submit.
     */
    private List<UserQuestion.QuestionEntity> userQuestions;
    /**
     * Index of the shown question. Click handlers pre-increment it before calling startAsk, so
     * after the last of three questions it holds 3; the submit error path sets it back to 2.
     */
    private int currentAskPosition = 0;
    /**
     * Request body built up as questions are answered: setDataToView sets sid and an empty
     * ask_answer list, and each answer appends one QuestionEntity holding the askid and the chosen
     * answers.
     */
    private UserQuestion answerAll = new UserQuestion();
    /**
     * Question on screen; addAnswer and addMutiAnswer take its askid, and setUpFlowLayout reads
     * its answers.
     */
    private UserQuestion.QuestionEntity currentQuestion;
    /**
     * Kept so onDestroy can cancel the delayed hand-off to the recommendation screen.
     */
    private Runnable analyzeRunnable;

    @Override
    protected void initView() {
        userQuestionAdapter = new UserQuestionAdapter(this);

        recvContent.setAdapter(userQuestionAdapter);

        // All option children share one selected-state background. Each gets its own random
        // unselected colour at alpha 200. The last child of flowLayout is left out, as it is in
        // the option loop of setUpFlowLayout.
        GradientDrawable selectBg = DrawableUtils.createShape(Color.parseColor("#1aa1e6"),getResources().getDimensionPixelSize(R.dimen.dp_5));
        //设置背景色
        for (int i = 0; i < flowLayout.getChildCount() - 1; i++) {
            Random random = new Random();
            GradientDrawable unSelectBg = DrawableUtils.createShape(Color.argb(200, random.nextInt(256), random.nextInt(256), random.nextInt(256)),getResources().getDimensionPixelSize(R.dimen.dp_5));
            flowLayout.getChildAt(i).setBackgroundDrawable( DrawableUtils.createSelectorDrawable(selectBg,unSelectBg));
        }
    }

    // Adjust layout animation.
    private void runLayoutAnimation(final TvRecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        // Sets the animation first, then notifyDataSetChanged so the new items are laid out, then
        // scheduleLayoutAnimation so that layout pass plays the animation.
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.user_question_la_am);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
    @Override
    protected void initData() {
        HttpUtils.request(HttpUtils.getApi(UserApi.class).getUserQuestions(), this, new HttpCallBack<UserQuestion>() {
            @Override
            public void onSuccess(UserQuestion userQuestion) {
                setDataToView(userQuestion);
            }

            @Override
            public void onError(Throwable e, int type) {
                // A failed fetch closes the screen rather than showing an empty one.
                finish();
            }
        });
    }


    /**
     * 设置问题框
     */
    private void setDataToView(UserQuestion userQuestion) {
        userQuestions = userQuestion.getAsk_answer();
        answerAll.setSid(userQuestion.getSid());
        // ask_answer gets a new list so answers start empty; a null or empty question list closes
        // the screen instead of asking.
        answerAll.setAsk_answer(new ArrayList<>());
        if(userQuestions != null && userQuestions.size() > 0){
            startAsk(0);
        }else{
            finish();
        }


    }

    /**
     * 开始提问
     * @param currentAskPosition
     */
    private void startAsk(int currentAskPosition ){
        // Within range it shows question currentAskPosition; at or past the end it submits
        // answerAll. With 3 questions, indexes 0 to 2 show questions and 3 submits.
        if( userQuestions.size() >  currentAskPosition){
            this.currentAskPosition = currentAskPosition;
            currentQuestion = userQuestions.get(currentAskPosition);
            tvTitle.setText(currentQuestion.getAsk());
            // Publishes the question text on the "speech_text" LiveDataBus channel for any
            // observer.
            LiveDataBus.get().with("speech_text").setValue(currentQuestion.getAsk());

            // Single-choice questions go to the list with its entry animation; others hide the
            // list and show flowLayout, which setUpFlowLayout fills.
            if(currentQuestion.isSingleSelect()){
                userQuestionAdapter.setDatas(currentQuestion.getAnswer());
                runLayoutAnimation(recvContent);
                recvContent.setVisibility(View.VISIBLE);
                flowLayout.setVisibility(View.GONE);
            }else{
                recvContent.setVisibility(View.GONE);
                flowLayout.setVisibility(View.VISIBLE);
                setUpFlowLayout();
            }
        }else{
            // The whole answerAll object, sid and every answered entry, is sent as one JSON string
            // to the user API host.
            HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).postQuestionAnswer(JSON.toJSONString(answerAll)), this, new HttpCallBack<List<RecoPlanEntity>>() {
                @Override
                public void onSuccess(List<RecoPlanEntity> recoPlanEntities) {
                    // Null or empty recommendations end the flow with a toast and close the
                    // screen.
                    if(recoPlanEntities != null && recoPlanEntities.size() != 0){
                        if (userAnalyzeDialog == null) {
                            userAnalyzeDialog = new UserAnalyzeDialog();
                        }
                        userAnalyzeDialog.show(getSupportFragmentManager(), "userAnalyzeDialog");

                        // Runs 5000 ms after the dialog shows. It dismisses the dialog with state
                        // loss allowed, because the activity may already have saved its state. It
                        // then opens OPEN_USER_RECO_PLAN with the recommendations as JSON and
                        // closes this screen.
                        analyzeRunnable = new Runnable() {
                            @Override
                            public void run() {
                                userAnalyzeDialog.dismissAllowingStateLoss();
                                cn.norrerix.ott.lib.router.ActionManager.startAction(UserQuestionsAct.this,"","OPEN_USER_RECO_PLAN",JSON.toJSONString(recoPlanEntities));
                                finish();
                            }
                        };
                        AppManager.getHandler().postDelayed(analyzeRunnable, 5000);
                    }else{
                        ToastUtils.show(getApplicationContext(),"答题结束");
                        finish();
                    }


                }

                @Override
                public void onError(Throwable e, int type) {
                    // On failure, the screen stays on its last state and the last question's
                    // entry is dropped so that it can be answered again.
                    answerAll.getAsk_answer().remove(answerAll.getAsk_answer().size() - 1);
                    // Putting the index back on the last question means the next answer click
                    // pre-increments it to the submit index again.
                    UserQuestionsAct.this.currentAskPosition = userQuestions.size() - 1;
                    ToastUtils.show(getApplicationContext(),"答题失败");
                }
            });


        }
    }

    /**
     * 多选题stup
     */
    private void setUpFlowLayout(){
        // Plays the entry animation and moves focus to flowLayout so the remote can reach the
        // options.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.user_question_la_am);
        flowLayout.setLayoutAnimation(controller);
        flowLayout.scheduleLayoutAnimation();
        flowLayout.requestFocus();

        final List<UserQuestion.QuestionEntity.Answer> questionAnswer = currentQuestion.getAnswer();
        // Fresh selection list for each question. The option and confirm listeners set below
        // capture it and replace those of the previous question, so earlier selections do not
        // carry over.
        final List<UserQuestion.QuestionEntity.Answer> answerList = new ArrayList();

        // Child i shows answer i, and children beyond the answer count are hidden. With 5 option
        // children and 3 answers, children 3 and 4 go GONE; answers past the child count are never
        // shown.
        for (int i = 0; i < flowLayout.getChildCount() -1 ; i++) {
            //循环查找子控件
            final TextView textView = (TextView) flowLayout.getChildAt(i);
            // The same views are reused for every question, so selection left from the previous
            // one is cleared.
            textView.setSelected(false);
            if(questionAnswer != null && questionAnswer.size() > i ){
                textView.setVisibility(View.VISIBLE);
                textView.setText(questionAnswer.get(i).getSub_content());
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // Toggles the option: selecting adds answer finalI, deselecting removes it
                      // if present, so the list mirrors the selected views.
                      if(textView.isSelected()){
                          textView.setSelected(false);
                          if(answerList.contains(questionAnswer.get(finalI))){
                              answerList.remove(questionAnswer.get(finalI));
                          }
                      }else{
                          textView.setSelected(true);
                          answerList.add(questionAnswer.get(finalI));
                      }
                    }
                });

            }else{
                textView.setVisibility(View.GONE);
            }
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs at least one choice; it stores the selection and advances, which
                // may trigger the submit.
                if( answerList.size() > 0){
                    addMutiAnswer(answerList);
                    startAsk(++currentAskPosition);
                }else{
                    ToastUtils.show(getApplicationContext(),"您还未选择~");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        recvContent.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

                // Builds a new Answer with only sub_content and answer_id taken from the clicked
                // item, records it, then advances.
                UserQuestion.QuestionEntity.Answer answer = new UserQuestion.QuestionEntity.Answer();
                answer.setSub_content(userQuestionAdapter.getItem(position).getSub_content());
                answer.setAnswer_id(userQuestionAdapter.getItem(position).getAnswer_id());
                addAnswer(answer);
                startAsk(++currentAskPosition);
            }
        });
    }

    /**
     * Wraps one answer in a new QuestionEntity tagged with the current question's askid and
     * appends it; it must run before startAsk moves currentQuestion on.
     */
    public void addAnswer(UserQuestion.QuestionEntity.Answer answer){
        UserQuestion.QuestionEntity questionEntity = new UserQuestion.QuestionEntity();
        questionEntity.setAnswer(new ArrayList<>());
        questionEntity.setAskid(currentQuestion.getAskid());
        questionEntity.getAnswer().add(answer);
        answerAll.getAsk_answer().add(questionEntity);
    }

    /**
     * Like addAnswer but for several answers; the given list object itself becomes the entry's
     * answer list.
     */
    public void addMutiAnswer(List<UserQuestion.QuestionEntity.Answer> answerList){
        UserQuestion.QuestionEntity questionEntity = new UserQuestion.QuestionEntity();
        questionEntity.setAnswer(answerList);
        questionEntity.setAskid(currentQuestion.getAskid());
        answerAll.getAsk_answer().add(questionEntity);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending hand-off so it cannot dismiss the dialog, start the next screen or
        // finish after the activity is gone.
        if (analyzeRunnable != null) {
            AppManager.getHandler().removeCallbacks(analyzeRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_questions_alt;
    }
}
