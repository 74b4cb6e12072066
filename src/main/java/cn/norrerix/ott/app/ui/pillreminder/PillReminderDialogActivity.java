/*
 * Shows a full-screen prompt, reached through the "/main/pill-reminder" route, telling a user it
 * is time to take medicine. initView builds a horizontal medicine list. initData parses the
 * bundle's params string as JSON into PillReminderPushBean and fills the name line, the optional
 * remark and the list. The OK button just closes the screen.
 */
package cn.norrerix.ott.app.ui.pillreminder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.PillReminderPushBean;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

@Route(path = "/main/pill-reminder")
public class PillReminderDialogActivity extends AbsBundleActivity {
    TextView tv_name;
    TextView tv_remark;
    Button btn_ok;
    RecyclerView recyclerView;
    PillReminderDialogAdapter adapter;
    Context context;

    @Override
    protected void initView() {
        context = this;
        tv_name = findViewById(R.id.tv_name);
        tv_remark = findViewById(R.id.tv_remark);
        btn_ok = findViewById(R.id.btn_ok);

        recyclerView = findViewById(R.id.recyclerView);
        // Horizontal, so the medicine cards line up in one row, each with equal padding on all
        // sides.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_15);
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_15);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.dp_15);
                outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_15);
            }
        });
        adapter = new PillReminderDialogAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // params comes from the base class and is read after initView, so the views it fills
        // already exist.
        PillReminderPushBean pillReminderPushBean = JSON.parseObject(params, PillReminderPushBean.class);
        tv_name.setText(pillReminderPushBean.getRemindUserName() + " 到点吃药啦!");
        // An empty or missing remark hides its view entirely, so the view takes no space.
        if (TextUtils.isEmpty(pillReminderPushBean.getRemark())) {
            tv_remark.setVisibility(View.GONE);
        } else {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(pillReminderPushBean.getRemark());
        }
        // Without medicines, the adapter keeps its empty data and the list shows nothing.
        if (pillReminderPushBean.getMedicines() != null) {
            adapter.setDatas(pillReminderPushBean.getMedicines());
        }
        adapter.notifyDataSetChanged();
        // Focus goes to OK so a single confirm key press closes the prompt.
        btn_ok.requestFocus();
    }

    @Override
    protected void initListener() {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_layout;
    }
}
