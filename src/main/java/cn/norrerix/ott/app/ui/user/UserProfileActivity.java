/*
 * Shows a user's profile page, with a header of personal fields and tags and a horizontal list of
 * recommended programs. onCreate binds the views, attaches the list adapter and listeners, starts
 * two separate network requests and builds a colour focus border. The user-info response fills the
 * header and the tag row through updateInfo. The recommendation response is kept in recBean and
 * fed to the adapter. The click handler reads the same recBean by position, so clicks index into
 * the data the adapter was given.
 */
package cn.norrerix.ott.app.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.RecBean;
import cn.norrerix.ott.app.bean.UserCenterInfoBean;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.base.activity.BaseHealthActivity;
import cn.norrerix.ott.app.ui.base.widget.AlwaysMarqueeTextView;
import cn.norrerix.ott.app.ui.market.focus.AbsFocusBorder;
import cn.norrerix.ott.app.ui.market.focus.FocusBorder;
import cn.norrerix.ott.app.ui.user.adapter.UserRecListAdapter;
import cn.norrerix.ott.app.utils.Utils;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.ui.widget.CIBNCircleImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import rx.Subscriber;

/**
 * ARouter path by which other screens open this activity.
 */
@Route(path = "/main/open-usercent-detail")
public class UserProfileActivity extends BaseHealthActivity {
    TvRecyclerView mRecyclerViewRec;
    TextView nickName, sex,age,job,activitis,tagTextView;
    CIBNCircleImageView headImg;
    AlwaysMarqueeTextView address;
    UserRecListAdapter userRecListAdapter;
    UserCenterInfoBean userCenterInfoBean;
    LinearLayout userTaglayout;

    RecBean recBean;
    private final String TAG = UserProfileActivity.class.getSimpleName();
    FocusBorder mFocusBorder;
    /**
     * The list currently registered with mOnScrollListener, which setScrollListener compares
     * against so the listener is never added twice to the same list.
     */
    private RecyclerView mRecyclerView;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter);
        mRecyclerViewRec = findViewById(R.id.usercenter_rec_list);
        headImg = findViewById(R.id.usercenter_head);
        nickName = findViewById(R.id.userinfo_nickname);
        sex = findViewById(R.id.usercenter_sex);
        age = findViewById(R.id.usercenter_age);
        job = findViewById(R.id.usercenter_job);
        address = findViewById(R.id.usercenter_address);
        activitis = findViewById(R.id.usercenter_activities);
        userTaglayout = findViewById(R.id.usercenter_taglayout);

        mRecyclerViewRec.setSpacingWithMargins(0, 20);
        userRecListAdapter = new UserRecListAdapter(this);
        mRecyclerViewRec.setAdapter(userRecListAdapter);
        mRecyclerViewRec.setSelectedItemAtCentered(true);
        _initListen();
        _loadData();

        // The border is built after the listeners are attached, which still works because those
        // callbacks read mFocusBorder only when they fire.
        if (mFocusBorder == null) {
            mFocusBorder = new FocusBorder.Builder()
                    .asColor()
                    .shadowWidth(TypedValue.COMPLEX_UNIT_DIP, 20f)
                    .shadowColorRes(R.color.focusbordershadow)
                    .borderWidth(TypedValue.COMPLEX_UNIT_DIP, 3.5f)
                    .borderColorRes(R.color.white)
                    .noShimmer()
                    .noBreathing()
                    .animMode(AbsFocusBorder.Mode.NOLL)
                    .build(this);
        }
        // Only focus landing on the list view itself gets border options: scale 1.1 with radius 0.
        // Any other target hides the border and returns null so no options are applied.
        mFocusBorder.boundGlobalFocusListener(new FocusBorder.OnFocusCallback() {
            @Override
            public FocusBorder.Options onFocus(View oldFocus, View newFocus) {
                if (newFocus != null && newFocus.getId() == R.id.usercenter_rec_list) {
                    return createColorBorderOptions(0);
                }
                mFocusBorder.setVisible(false);
                return null;
            }
        });
    }

    private void _initListen() {

        // Registers the do-nothing scroll listener through setScrollListener.
        setScrollListener(mRecyclerViewRec);
        mRecyclerViewRec.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Moves the border onto the selected item, scaled 1.1 with square corners.
                onMoveFocusBorder(itemView, 1.1f, 0);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The position indexes recBean's program list, which is the list the adapter was
                // given. The program goes into the bundle as JSON under "rec", and its action
                // string picks the screen that Utils.doStartActivityAction opens.
                Bundle bundle = new Bundle();
                bundle.putString("rec", JSON.toJSONString(recBean.getProgramList().get(position)));
                Log.i(TAG, recBean.getProgramList().get(position).getAction());
                Utils.doStartActivityAction(recBean.getProgramList().get(position).getAction(), bundle, UserProfileActivity.this);
            }
        });
        mRecyclerViewRec.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // hasFocus() is still true while a child item holds focus. So when the list view
                // itself loses focus to one of its items, the border stays visible; otherwise its
                // visibility follows the focus flag.
                if (mRecyclerViewRec.hasFocus() && !hasFocus) return;
                mFocusBorder.setVisible(hasFocus);
            }
        });
    }

    private void _loadData() {
        // Requests user info from the user API host given by AppManager. onNext stores the bean
        // and passes it to updateInfo.
        ServiceFactory.getInstance()
                .createJsonService(UserApi.class, AppManager.getHost().getUserApiHost())
                .getUserInfo()
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new Subscriber<UserCenterInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserCenterInfoBean userCenterInfoBean) {
                        UserProfileActivity.this.userCenterInfoBean = userCenterInfoBean;
                        updateInfo(UserProfileActivity.this.userCenterInfoBean);
                    }
                });
        // Started right after the user-info subscription, so both requests are in flight together
        // and may finish in either order. They write to separate views, so the order does not
        // matter.
        getRecData();

    }

    private void getRecData() {
        // Unlike the user-info call, this service is created without an explicit host.
        ServiceFactory.getInstance()
                .createJsonService(HealthApi.class)
                .getUserPageRec()
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new Subscriber<RecBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RecBean recBean) {
                        UserProfileActivity.this.recBean = recBean;
                        // A null response leaves the adapter unchanged. Otherwise the program list
                        // replaces the adapter data and notifyDataSetChanged redraws the list.
                        if (UserProfileActivity.this.recBean != null) {
                            userRecListAdapter.setDatas(UserProfileActivity.this.recBean.getProgramList());
                            userRecListAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * Does nothing for a null bean. The header fields are read through the getData().getInfo()
     * chain inside a try block, so an exception there skips the remaining text fields but still
     * reaches the tag section.
     */
    private void updateInfo(UserCenterInfoBean userCenterInfoBean) {
        if (userCenterInfoBean!=null){
            try{
                // Glide loads the head-picture URL into the circular image view.
                Glide.with(this).load(userCenterInfoBean.getData().getInfo().getHeadpic()).into(headImg);
                nickName.setText(userCenterInfoBean.getData().getInfo().getName());
                // Each field is shown after a fixed label, and string concatenation turns a null
                // value into the text "null".
                age.setText("年龄："+userCenterInfoBean.getData().getInfo().getAge());
                sex.setText("性别："+userCenterInfoBean.getData().getInfo().getSex());
                job.setText("职业："+userCenterInfoBean.getData().getInfo().getJob());
                address.setText("地址："+userCenterInfoBean.getData().getInfo().getAddress());
                activitis.setText(userCenterInfoBean.getData().getNotice());
            }catch (Exception e){
                e.printStackTrace();
            }


            // One params object, wrap-content in both directions, is created here and assigned to
            // every tag after the first.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A null or empty tag list adds no tag views.
            if (userCenterInfoBean.getData().getTag() != null && userCenterInfoBean.getData().getTag().size() > 0) {
                for (int i = 0; i < userCenterInfoBean.getData().getTag().size(); i++) {
                    tagTextView = new TextView(this);
                    tagTextView.setText(userCenterInfoBean.getData().getTag().get(i));
                    tagTextView.setTextColor(Color.parseColor("#EAE8ED"));
                    // getDimension returns pixels, so the size is applied in px units.
                    tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dp_22));
                    tagTextView.setBackgroundResource(R.drawable.usercenter_tag_bg);

                    userTaglayout.addView(tagTextView);
                    // The first tag keeps the default params from addView and has no left margin.
                    // For tags [a, b, c], a sits flush left and b and c each get a dp_53 left
                    // margin.
                    if (i!=0){
                        layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_53);
                        tagTextView.setLayoutParams(layoutParams);

                    }
                }
            }
        }

    }


    /**
     * Returns early when the same list is passed again. Otherwise the listener is detached from
     * any previous list before it is attached to the new one and that list is recorded.
     */
    protected void setScrollListener(RecyclerView mRecyclerView) {
        if (this.mRecyclerView == mRecyclerView) {
            return;
        }
        if (this.mRecyclerView != null) {
            this.mRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Both callbacks are empty, so registering this listener has no visible effect.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    };


    /**
     * Scales the view 1.1 in both directions and converts the corner radius from dp to px, then
     * multiplies it by 1.1 so it matches the scaled view. With 0, as passed here, the corners are
     * square.
     */
    public FocusBorder.Options createColorBorderOptions(int roundRadiusDp) {
        return FocusBorder.OptionsFactory.get(1.1f, 1.1f, dp2px(roundRadiusDp) * 1.1f);
    }

    /**
     * Uses the display metrics, so at density 2.0, 10 dp gives 20 px.
     */
    public float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Does nothing until the border exists. Unlike createColorBorderOptions, roundRect is passed
     * through as the radius with no dp conversion.
     */
    protected void onMoveFocusBorder(View focusView, float scale, float roundRect) {
        if (mFocusBorder != null) {
            mFocusBorder.onFocus(focusView, FocusBorder.OptionsFactory.get(scale, scale, roundRect));
        }
    }
}
