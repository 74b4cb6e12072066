/*
 * Shows the result of a quiz round and lets the viewer play again or leave. setData packs the
 * answer code URL, the rank share and the accuracy into the arguments. initData turns the rank
 * share and accuracy into display text. It keeps the URL in qrUrl so the test-again button can
 * pass it to a new AnswerDialog.
 */
package cn.norrerix.ott.app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.dialog.AbsDialogFragment;

public class AnswerResultDialog extends AbsDialogFragment{
    private TextView tv_rank;
    private TextView tv_percent;
    private Button btn_test_again;
    private Button btn_study;
    private String qrUrl;

    @Override
    protected void initView() {
        tv_rank=(TextView)getRootView().findViewById(R.id.tv_rank);
        tv_percent=(TextView)getRootView().findViewById(R.id.tv_percent);
        btn_test_again=(Button)getRootView().findViewById(R.id.btn_test_again);
        btn_study=(Button)getRootView().findViewById(R.id.btn_study);
    }

    @Override
    protected void initListener() {
        // Calls the base version first so any listeners it sets stay in place.
        super.initListener();
        btn_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_test_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the next round with the same code URL through the host activity's fragment
                // manager, then closes this dialog.
                AnswerDialog answerDialog=new AnswerDialog();
                answerDialog.setData(qrUrl);
                answerDialog.show(getActivity().getSupportFragmentManager(),"answerDialog");
                dismiss();
            }
        });

    }

    public void setData(String qrUrl,String overStep,String rate){
        Bundle bundle=new Bundle();
        bundle.putString("qrUrl",qrUrl);
        bundle.putString("overStep",overStep);
        bundle.putString("rate",rate);
        setArguments(bundle);
    }

    @Override
    protected void initData() {
        Bundle bundle=getArguments();
        qrUrl=bundle.getString("qrUrl");
        String overStep=bundle.getString("overStep");
        String rate=bundle.getString("rate");
        // Values are inserted exactly as given. For example, overStep "85%" gives the rank line
        // 您已经超过了全国85%的用户. A rate of "60%" puts 60% on the line below the label 本局正确率.
        tv_rank.setText("您已经超过了全国"+overStep+"的用户");
        tv_percent.setText("本局正确率\n"+rate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.answer_result_dialog;
    }
}
