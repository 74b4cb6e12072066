/*
 * Shows one market product on a TV-style detail screen, with its title, phone number, price, a
 * still image or video, three left-hand recommendation tiles and a right-hand image list. initView
 * wires up the views, focus border and click handling. initData resolves a product id from the
 * launching intent and calls requestUrl, whose response fills detailBean and product, which the
 * click handlers later read. The order button checks login and product data, then asks for the
 * user's balance and either opens the order screen or shows a QR prompt. onNewIntent reruns
 * initData so a reused instance reloads for the new product.
 */
package cn.norrerix.ott.app.ui.market;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.BalanceInfo;
import cn.norrerix.ott.app.bean.MarketDetailBean;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.app.ui.market.adapter.DetailImgAdapter;
import cn.norrerix.ott.app.ui.market.focus.AbsFocusBorder;
import cn.norrerix.ott.app.ui.market.focus.FocusBorder;
import cn.norrerix.ott.app.ui.dtdservice.fragment.RemindFragment;
import cn.norrerix.ott.app.utils.Utils;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.player.TVPlayer;
import cn.norrerix.ott.lib.utils.Lg;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Implements OnClickListener so the order button and the three tile layouts share one onClick that
 * dispatches on view id.
 */
public class MarketDetailActivity extends AbsVideoLifeCircleDetailActivity implements View.OnClickListener {
    private static final String TAG = "MarketDetailActivity";

    private ImageView detail_act_iv;
    private TextView mDetailActTitle;
    private TextView telNum;
    private TextView detail_act_price;
    private RelativeLayout mDetailActVideo;
    private Button mDetailActButton;
    private TvRecyclerView mImageRecycleView;
    private DetailImgAdapter imgAdapter;
    private FocusBorder mFocusBorder;
    /**
     * Latest response from getMarketDetail; it stays null until the first onNext, and
     * startRecDetail and startRecOther return early while it is null.
     */
    MarketDetailBean detailBean;
    private Bundle bundle;
    /**
     * Holds the three left-tile images in the order rec_image_01 to rec_image_03; its length caps
     * how many left entries requestUrl loads.
     */
    private ImageView[] imageViews = new ImageView[3];
    private FrameLayout layout1, layout2, layout3;
    /**
     * Set by initData and sent both to the detail request and as the product_id in the balance
     * check and order intent; it is null when the intent carries no product_id extra and neither
     * id nor rec yields one.
     */
    String product_id = "";
    private RemindFragment remindFragment;
    private TVPlayer tvPlayer;
    /**
     * Detail part of the last successful response; checkBalance needs it non-null with a price and
     * an id, and it is passed to the order screen and to the prompt dialog.
     */
    private MarketDetailBean.DataEntity.DetailEntity product;


    @Override

    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The null check keeps an existing border if initView runs again; the border is a 20dp
        // shadow with a 3.5dp white edge and no shimmer or breathing effect.
        if (mFocusBorder == null) {
            mFocusBorder = new FocusBorder.Builder()
                    .asColor()
                    .shadowWidth(TypedValue.COMPLEX_UNIT_DIP, 20)
                    .shadowColorRes(R.color.focusbordershadow)
                    .borderWidth(TypedValue.COMPLEX_UNIT_DIP, 3.5f)
                    .borderColorRes(R.color.white)
                    .noShimmer()
                    .noBreathing()
                    .animMode(AbsFocusBorder.Mode.NOLL)
                    .build(this);
        }
        Log.d("MarketDetailActivity", "极光推送是否开启" + JPushInterface.isPushStopped(getApplicationContext()));
        detail_act_iv = findViewById(R.id.detail_act_iv);
        detail_act_price = findViewById(R.id.detail_act_price);
        mDetailActTitle = findViewById(R.id.detail_act_title);
        telNum = findViewById(R.id.detail_act_tel);
        mDetailActButton = findViewById(R.id.detail_act_button);
        imageViews[0] = findViewById(R.id.rec_image_01);
        imageViews[1] = findViewById(R.id.rec_image_02);
        imageViews[2] = findViewById(R.id.rec_image_03);
        detail_act_iv.setDrawingCacheEnabled(false);
        detail_act_iv.buildDrawingCache(false);
        layout1 = findViewById(R.id.rec_layout_01);
        layout2 = findViewById(R.id.rec_layout_02);
        layout3 = findViewById(R.id.rec_layout_03);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        mImageRecycleView = findViewById(R.id.detail_act_image_list);
        // Puts a dp_44 gap between list items and no vertical gap.
        mImageRecycleView.setSpacingWithMargins((int) getResources().getDimension(R.dimen.dp_44), 0);
        mDetailActButton.setOnClickListener(this);
        // The item passed to onItemPreSelected gets white title text and the selected item gets
        // #0F0A37; a click opens that right-hand entry through startRecDetail.
        mImageRecycleView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                ((TextView) itemView.findViewById(R.id.detail_adapter_item_tv01)).setTextColor(Color.WHITE);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                TextView detailItemTitle = itemView.findViewById(R.id.detail_adapter_item_tv01);
                detailItemTitle.setTextColor(Color.parseColor("#0F0A37"));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                startRecDetail(position);
            }
        });
        tvPlayer = findViewById(R.id.tv_player);
        // Hides the border and returns null when focus lands on the order button, the video area
        // or the player, so those keep their own focus look; any other view gets a border scaled
        // 1.1 in both directions.
        mFocusBorder.boundGlobalFocusListener(new FocusBorder.OnFocusCallback() {
            @Override
            public FocusBorder.Options onFocus(View oldFocus, View newFocus) {
                if (newFocus != null && (newFocus.getId() == R.id.detail_act_button || newFocus.getId() == R.id.detail_act_video || newFocus.getId() == R.id.tv_player)) {
                    mFocusBorder.setVisible(false, true);
                    return null;
                }
                return FocusBorder.OptionsFactory.get(1.1F, 1.1F, 0);
            }
        });
        // Waits for the first layout pass before focusing the first tile, so the request is made
        // once the view tree exists; the listener removes itself on API 16 and up, so there it
        // runs once.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 避免不停的调用该方法
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            getWindow().getDecorView().getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                        findViewById(R.id.rec_layout_01).requestFocus();
                    }
                });
    }

    @Override
    protected void initData() {
        // Id precedence: the product_id extra first, then a non-empty id extra, then the id field
        // parsed from the rec JSON extra; for example rec {"id":"42"} gives "42". Any exception is
        // printed and product_id keeps what it had.
        if ((product_id = getIntent().getStringExtra("product_id")) == null) {
            bundle = getIntent().getExtras();
            try {
                if (bundle.containsKey("id") && !bundle.getString("id").isEmpty()) {
                    Lg.i(TAG, "id = " + bundle.getString("id"));
                    product_id = bundle.getString("id");
                } else if (bundle.containsKey("rec") && !bundle.getString("rec").isEmpty()) {
                    JSONObject obj = new JSONObject(bundle.getString("rec"));
                    Lg.i(TAG, "rec = " + obj.toString());
                    product_id = obj.getString("id");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when no id was found, so the request is sent with whatever product_id holds.
        requestUrl();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that initData reads the new intent's extras rather than
        // those of the one that started the activity.
        setIntent(intent);
        initData();
    }

    private void requestUrl() {
        // Built with the default host, unlike the balance check, which passes the user API host.
        final HealthApi jsonService = ServiceFactory.getInstance().createJsonService(HealthApi.class);
        jsonService.getMarketDetail(product_id)
                .compose(RxUtils.<MarketDetailBean>defaultSchedulers())
                .subscribe(new Subscriber<MarketDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MarketDetailBean marketDetailBean) {
                        detailBean = marketDetailBean;
                        // Only a response whose code is 1 changes the screen; any other code
                        // leaves the earlier content in place.
                        if (null == detailBean) return;
                        if (detailBean.getCode() == 1) {
                            if (null != detailBean.getData().getLeft()) {
                                // Loads at most three left images: with five entries only the
                                // first three show, and with two the third tile keeps its earlier
                                // image.
                                for (int i = 0; i < Math.min(detailBean.getData().getLeft().size(), imageViews.length); i++) {
                                    Glide.with(MarketDetailActivity.this).load(detailBean.getData().getLeft().get(i).getImage()).into(imageViews[i]);
                                }
                            }
                            if (null != detailBean.getData().getRight()) {
                                // The first response creates the adapter over rightList; later
                                // ones, such as after onNewIntent, clear and refill that same list
                                // and notify the adapter.
                                if (imgAdapter == null) {
                                    rightList.addAll(detailBean.getData().getRight());
                                    imgAdapter = new DetailImgAdapter(MarketDetailActivity.this, rightList);
                                    mImageRecycleView.setAdapter(imgAdapter);
                                } else {
                                    rightList.clear();
                                    rightList.addAll(detailBean.getData().getRight());
                                    imgAdapter.notifyDataSetChanged();
                                }
                            }
                            telNum.setText(detailBean.getData().getDetail().getTel());
                            mDetailActTitle.setText(detailBean.getData().getDetail().getName());
                            detail_act_price.setText(detailBean.getData().getDetail().getPrice());

                            product = detailBean.getData().getDetail();
                            // Type 1 shows the path as a still image with the player hidden
                            // (INVISIBLE keeps its space), type 2 shows the player and plays the
                            // path, and any other type changes neither view.
                            if (detailBean.getData().getDetail().getType() == 1) {
                                tvPlayer.setVisibility(View.INVISIBLE);
                                Glide.with(MarketDetailActivity.this).load(detailBean.getData().getDetail().getPath()).skipMemoryCache(true).centerCrop().into(detail_act_iv);
                            } else if (detailBean.getData().getDetail().getType() == 2) {
                                tvPlayer.setVisibility(View.VISIBLE);
                                startPlay(detailBean.getData().getDetail().getPath());
                            }

                        }
                    }
                });
    }

    public void startPlay(String path) {
        // Releases the player before setUp so earlier playback ends before the new path is loaded.
        tvPlayer.release();
        tvPlayer.setUp(path, false, "");
        tvPlayer.startPlay();
    }

    @Override
    public void onClick(View v) {
        // Maps the three tile layouts to left positions 0, 1 and 2 for startRecOther.
        switch (v.getId()) {
            case R.id.detail_act_button:
                checkBalance();
                break;
            case R.id.rec_layout_01:
                startRecOther(0);
                break;
            case R.id.rec_layout_02:
                startRecOther(1);
                break;
            case R.id.rec_layout_03:
                startRecOther(2);
                break;
            default:
                break;
        }
    }

    private void checkBalance() {
        // Without a login, shows a toast and opens the login screen instead of checking the
        // balance.
        if (!AccountManager.isLogin()) {
            ToastUtils.show(this, "您尚未绑定微信账号，请绑定后订购");
            ActionManager.startLogin(this);
            return;
        }
        // Stops before any network call if the detail has not loaded yet or lacks a price or an
        // id.
        if (product == null || TextUtils.isEmpty(product.getPrice()) || TextUtils.isEmpty(product.getId())) {
            Toast.makeText(this, "未获取到商品信息，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // Sends the product price as pay and the screen's product_id field, not product.getId(),
        // as the id.
        params.put("pay", product.getPrice());
        params.put("product_id", product_id);
        UserApi jsonService = ServiceFactory.getInstance().createJsonService(UserApi.class, AppManager.getHost().getUserApiHost());
        jsonService.checkUserBalance(params).compose(RxUtils.<BalanceInfo>defaultSchedulers()).subscribe(new HttpCallBack<BalanceInfo>() {
            @Override
            public void onSuccess(BalanceInfo balance) {
                // Money state 1 and address state 1 open the order screen with the id, the address
                // list as a JSON string and the product. Money state 1 with another address state
                // shows prompt type 1 with the address URL. Any other money state shows prompt
                // type 2 with the top-up URL.
                if (balance.getMoney().getState() == 1) {
                    if (balance.getAddress().getState() == 1) {
                        Intent orderinfoActivity = new Intent(MarketDetailActivity.this, OrderInfoActivity.class);
                        orderinfoActivity.putExtra("product_id", product_id);
                        orderinfoActivity.putExtra("addressList", JSON.toJSONString(balance.getInfo()));
                        orderinfoActivity.putExtra("product", product);
                        startActivity(orderinfoActivity);
                    } else {
                        showDialogFrag("请填写收货地址", balance.getAddress().getUrl(), "1");
                    }
                } else {
                    showDialogFrag("余额不足请充值", balance.getMoney().getUrl(), "2");
                }
            }

            @Override
            public void onError(Throwable e, int error) {

            }
        });
    }

    /**
     * title becomes the prompt title, qrImageUrl the QR image source, and type the prompt type.
     */
    private void showDialogFrag(String title, String qrImageUrl, String type) {
        // One RemindFragment is kept and reused; it is only shown when not already visible, and
        // each showing replaces its arguments with the new title, QR URL, type and current
        // product.
        if (remindFragment == null) {
            remindFragment = new RemindFragment();
        }
        if (!remindFragment.isVisible()) {
            Bundle bundle = new Bundle();
            bundle.putString("remind_title", title);
            bundle.putString("twodcode_img", qrImageUrl);
            bundle.putString("twodcode_type", type);
            bundle.putSerializable("product", product);
            remindFragment.setArguments(bundle);
            remindFragment.show(getSupportFragmentManager(), "RemindFragment");
        }
    }

    /**
     * Holds the last intent built by startRecDetail.
     */
    Intent intent = null;

    /**
     * Opens another detail screen for the chosen right-hand item. That item's id is passed as the
     * new screen's product_id extra.
     */
    public void startRecDetail(int position) {
        // Each guard returns quietly when the response, its data, the right list or the chosen
        // entry's id is missing.
        if (null == detailBean) return;
        if (null == detailBean.getData()) return;
        if (null == detailBean.getData().getRight()) return;
        if (null == detailBean.getData().getRight().get(position).getId()) return;
        String recId = detailBean.getData().getRight().get(position).getId();
        // Launches this same activity class with the entry's id as its product_id extra, which
        // initData reads first.
        intent = new Intent(MarketDetailActivity.this, MarketDetailActivity.class);
        intent.putExtra("product_id", recId);
        startActivity(intent);

    }

    /**
     * Shared with imgAdapter as the same list object, so clearing and refilling it in requestUrl
     * changes what the adapter shows once notified.
     */
    private List rightList = new ArrayList();

    public void startRecOther(int position) {
        if (null == detailBean) return;
        if (null == detailBean.getData()) return;
        if (null == detailBean.getData().getLeft()) return;
        // Positions past the end of the left list are ignored, so a tile with no entry does
        // nothing when clicked.
        if (position >= detailBean.getData().getLeft().size()) return;
        Bundle mBundle = new Bundle();
        // Sends the whole left entry as JSON under rec, the key initData parses for an id; the
        // entry's action string decides which screen Utils.doStartActivityAction opens.
        mBundle.putString("rec", JSON.toJSONString(detailBean.getData().getLeft().get(position)));
        Log.i(TAG, detailBean.getData().getLeft().get(position).getAction());
        Utils.doStartActivityAction(detailBean.getData().getLeft().get(position).getAction(), mBundle, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("MarketDetailActivity", "-----  onDestroy");
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view id looked up in initView.
        return R.layout.activity_detail;
    }
}
