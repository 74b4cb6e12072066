/*
 * Shows a topic as a horizontal list of large images over a background, with an answer button and
 * a rank button. initData sends two independent requests for id_2. The first parses the topic's
 * list JSON into image items and uses the first item's background. The second sets which buttons
 * are visible and, only on success, schedules a handler message that folds visible, unfocused
 * buttons after two seconds. Clicking answer requires login, then fetches the answer result again
 * to choose between the question dialog and the result dialog. Dismissing either dialog sends
 * focus back to the image list.
 */
package cn.norrerix.ott.app.ui.special.activity;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.AnswerResult;
import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.app.bean.SpecialInfo;
import cn.norrerix.ott.app.channel.ChannelUtils;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.dialog.AnswerDialog;
import cn.norrerix.ott.app.ui.dialog.AnswerResultDialog;
import cn.norrerix.ott.app.ui.special.adapter.SpecialImageListAdapter;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleMoveTextView;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * <pre>
 *     desc   :  大图列表
 * </pre>
 */
@Route(path = "/main/open-special-image-list")
public class SpecialImageListActivity extends AbsBundleActivity
{
    private SpecialImageListAdapter specialImageListAdapter;
    private RecyclerView recv_content;
    private CIBNScaleMoveTextView tv_answer;
    private CIBNScaleMoveTextView tv_rank;
    private ImageView iv_image;
    /**
     * Background URL taken from the first image item and loaded into iv_image by showBackGround.
     */
    private String currentBackgroundUrl = "";
    private AnswerDialog answerDialog;
    private AnswerResultDialog answerResultDialog;

    @Override
    protected void initView()
    {
        tv_answer = findViewById(R.id.tv_answer);
        tv_rank = findViewById(R.id.tv_rank);
        iv_image = findViewById(R.id.iv_image);
        recv_content = findViewById(R.id.recv_content);
        // Space of dp_30 added to the right of each image in the horizontal list.
        final int finalSpace = (int) getResources().getDimension(R.dimen.dp_30);
        recv_content.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                outRect.right = finalSpace;
            }
        });

        specialImageListAdapter = new SpecialImageListAdapter(this);
        recv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recv_content.setAdapter(specialImageListAdapter);

        // Both dialogs are created once here and shown again on each answer click.
        answerDialog = new AnswerDialog();
        answerResultDialog = new AnswerResultDialog();
    }

    @Override
    protected void initData()
    {
        ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getSpecialList(id_2)
                .compose(this.bindToLifecycle())
                .compose(RxUtils.<SpecialInfo>defaultSchedulers())
                .subscribe(new HttpCallBack<SpecialInfo>()
                {
                    @Override
                    public void onSuccess(SpecialInfo specialInfo)
                    {
                        // The topic's list arrives as a JSON string and is parsed here into
                        // ImageItem objects.
                        List<ImageItem> imageItemList = JSON.parseArray(specialInfo.getList(), ImageItem.class);
                        if (imageItemList != null && imageItemList.size() > 0)
                        {
                            // Only the first item's background is used, and only when the parsed
                            // list has at least one item.
                            currentBackgroundUrl = imageItemList.get(0).getBackground();
                            showBackGround();
                        }
                        specialImageListAdapter.setDatas(imageItemList);
                        specialImageListAdapter.notifyDataSetChanged();
                        // Gives the image list focus so remote navigation starts there once data
                        // arrives.
                        recv_content.requestFocus();
                    }

                    @Override
                    public void onError(Throwable e, int code)
                    {

                    }
                });

        ServiceFactory.getInstance().createJsonService(UserApi.class, NetManager.getHost().getUserApiHost())
                .getAnswerResult(id_2)
                .compose(RxUtils.<AnswerResult>defaultSchedulers())
                .compose(this.<AnswerResult>bindToLifecycle())
                .subscribe(new HttpCallBack<AnswerResult>()
                {
                    @Override
                    public void onSuccess(AnswerResult answerResult)
                    {
                        // The rank button appears only with the answer button and only on the
                        // community channel. INVISIBLE keeps each hidden button's layout space.
                        if (answerResult != null && answerResult.showAnswerButton())
                        {
                            tv_answer.setVisibility(View.VISIBLE);
                            if (ChannelUtils.isCommunityChannel()){
                                tv_rank.setVisibility(View.VISIBLE);
                            }else {
                                tv_rank.setVisibility(View.INVISIBLE);
                            }
                        } else
                        {
                            tv_rank.setVisibility(View.INVISIBLE);
                            tv_answer.setVisibility(View.INVISIBLE);
                        }
                        // Folds the buttons two seconds after a successful answer request. The
                        // handler does not read the message code.
                        handler.sendEmptyMessageDelayed(1, 2000);
                    }

                    @Override
                    public void onError(Throwable e, int code)
                    {
                        // On failure both buttons are hidden and no fold is scheduled.
                        tv_answer.setVisibility(View.INVISIBLE);
                        tv_rank.setVisibility(View.INVISIBLE);
                    }
                });
    }

    public void  showBackGround(){
        ImageUtils.loadImage(this,iv_image,currentBackgroundUrl);
    }

    /**
     * Folds only visible buttons without focus, so a button the user is on stays expanded.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            if (tv_answer.getVisibility()==View.VISIBLE && !tv_answer.hasFocus()){
                tv_answer.fold();
            }
            if (tv_rank.getVisibility()==View.VISIBLE && !tv_rank.hasFocus()){
                tv_rank.fold();
            }
        }
    };

    @Override
    protected void initListener()
    {
        tv_answer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                requestAnswerResult();
            }
        });

        tv_rank.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the rank page through the action router for the same id_2.
                ActionManager.startAction(id_2, "OPEN_SPECIAL_RANK", "");
            }
        });

        answerDialog.setOnDialogFragmentDismissListener(new BaseDialogFragment.OnDialogFragmentDismissListener()
        {
            @Override
            public void onDismiss()
            {
                recv_content.requestFocus();
            }
        });

        answerResultDialog.setOnDialogFragmentDismissListener(new BaseDialogFragment.OnDialogFragmentDismissListener()
        {
            @Override
            public void onDismiss()
            {
                recv_content.requestFocus();
            }
        });
    }

    private void requestAnswerResult()
    {
        // A user who is not logged in is sent to login, and no answer request is made.
        if (!AccountManager.isLogin())
        {
            ActionManager.startLogin(this);
        } else
        {
            ServiceFactory.getInstance().createJsonService(UserApi.class,NetManager.getHost().getUserApiHost())
                    .getAnswerResult(id_2)
                    .compose(RxUtils.<AnswerResult>defaultSchedulers())
                    .compose(this.<AnswerResult>bindToLifecycle())
                    .subscribe(new HttpCallBack<AnswerResult>()
                    {
                        @Override
                        public void onSuccess(AnswerResult answerResult)
                        {
                            if (answerResult != null)
                            {
                                // An empty rate, or the community channel, shows the question
                                // dialog with the QR code. Otherwise the result dialog shows the
                                // QR code, overstep and rate.
                                if (TextUtils.isEmpty(answerResult.getRate()) || ChannelUtils.isCommunityChannel())
                                {
                                    answerDialog.setData(answerResult.getQrcode());
                                    answerDialog.show(getSupportFragmentManager(), "answerDialog");
                                } else
                                {
                                    answerResultDialog.setData(answerResult.getQrcode(), answerResult.getOverstep(), answerResult.getRate());
                                    answerResultDialog.show(getSupportFragmentManager(), "answerResultDialog");
                                }
                            }
                        }

                        // Failures are ignored, so a click that fails shows nothing.
                        @Override
                        public void onError(Throwable e, int code)
                        {

                        }
                    });
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.special_image_list_layout;
    }
}
