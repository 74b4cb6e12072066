/*
 * Runs a screen that creates or edits a medication reminder. If the intent's "info" extra is
 * empty, the screen starts with one blank medicine row; otherwise it parses the extra into a
 * reminder bean and fills the fields and one row per medicine. Pickers set the taker, the guarder,
 * the dose time, the cycle and the start and end dates into fields on the activity. Each medicine
 * row's photo is kept in a map keyed by row index, and that index must stay in step with the row
 * list when rows are deleted. On completion the inputs are checked, packed into a multipart form
 * and sent to the edit endpoint when a bean was loaded, or to the add endpoint otherwise.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.PillReminderBean;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.pad.SelectPhotoManager;
import cn.norrerix.ott.app.ui.pad.utils.MedTimeUtils;
import cn.norrerix.ott.app.ui.pad.utils.UriUtils;
import cn.norrerix.ott.app.ui.user.view.EditItemView;
import cn.norrerix.ott.lib.bean.UserMembers;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.ImageUtils;
import cn.norrerix.ott.lib.utils.TimeUtils;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the click listener for the fixed form fields only; the buttons inside each medicine row
 * get their own anonymous listeners in medItemListener.
 */
public class AddMedTipAct extends AbsHealthActivity implements View.OnClickListener {

    @BindView(R.id.eiv_name)
    EditItemView tvSelectPeople;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.eiv_guarder)
    EditItemView tvSelectGuarder;
    @BindView(R.id.eiv_circle)
    EditItemView tvSelectTimeCircle;
    @BindView(R.id.eiv_time)
    EditItemView tvSelectTime;
    @BindView(R.id.eiv_start_time)
    EditItemView tvStartTime;
    @BindView(R.id.eiv_end_time)
    EditItemView tvEndTime;
    @BindView(R.id.ll_container)
    LinearLayout llMedContainer;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_code_des)
    TextView tvCodeDes;
    @BindView(R.id.tv_add_new_med)
    TextView tvAddNewMed;
    @BindView(R.id.eiv_remark)
    EditItemView etRemark;

    /**
     * Inflated medicine rows in screen order. A row's position here is the index used by its
     * listeners, by the medPhotos keys and by the list[i] form part names.
     */
    private List<View> medItems = new ArrayList<>();
    /**
     * Row index to the photo Uri picked for that row. It holds only photos picked on this screen,
     * and deleting a row shifts every higher key down by one.
     */
    private HashMap<Integer, Uri> medPhotos = new HashMap<>();
    /**
     * JSON of an existing reminder taken from the intent; empty or null means a new reminder.
     */
    private String info = "";
    /**
     * Non-null only when editing. checkInputContent uses it to choose the edit call and to add the
     * id part.
     */
    private PillReminderBean.ListBean medBean;
    /**
     * Stays empty until a member is picked, and checkInputContent rejects an empty value.
     */
    private String peopleId = "";
    private String guarderId = "";
    /**
     * Start and end dates are stored in compact yyyyMMdd form, which is the form sent to the
     * server; only the shown text carries dashes.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Dose time built as hour + ":" + minute from the MedTimeUtils lists, or copied from the
     * loaded bean.
     */
    private String time = "";
    /**
     * True by default, which matches the "every day" label and the frequency value "0". When
     * false, start and end dates become required.
     */
    private boolean isEveryDay = true;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_med_tip_alt;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        info = getIntent().getStringExtra("info");
        String qrUrl = getIntent().getStringExtra("qrUrl");
        // The QR image URL comes from the intent and is loaded whether the screen is adding or
        // editing.
        ImageUtils.loadImage(this, ivCode, qrUrl);
        // A new reminder gets one blank row, so the form always shows at least one medicine row.
        if (TextUtils.isEmpty(info)) {
            createMedItem();
        } else {
            setInfoToView();
        }
    }

    private void setInfoToView() {
        medBean = JSON.parseObject(info, PillReminderBean.ListBean.class);
        // Only the exact string "0" selects every day; any other value, null included, switches on
        // the date range and loads both dates.
        if("0".equals(medBean.getWay())){
            setIsEveryDay(true);
        }else{
            setIsEveryDay(false);
            setStartTime(medBean.getStart_time());
            setEndTime(medBean.getEnd_time());
        }
        setTime(medBean.getTime());
        setPeople(medBean.getMember_ship_id(), medBean.getMember_ship_name());
        setGuarder(medBean.getMember_guarder_id(), medBean.getMember_guarder_name());
        etRemark.setText(medBean.getRemark());
        // In edit mode no blank row is created first, so row i created here lines up with medicine
        // i in the bean.
        for (int i = 0; i < medBean.getMedicines().size(); i++) {
            createMedItem();
            // The tag carries the existing medicine id. On submit it is sent as
            // list[i][medicine_id] only when set, so rows added by hand carry no id.
            medItems.get(i).findViewById(R.id.eiv_med_name).setTag(medBean.getMedicines().get(i).getMedicine_id());
            ((EditItemView)medItems.get(i).findViewById(R.id.eiv_med_name)).setText(medBean.getMedicines().get(i).getMedicine_name());
            ((EditItemView)medItems.get(i).findViewById(R.id.eiv_med_num)).setText(medBean.getMedicines().get(i).getDose());

            // A picture loaded from a URL is not put in medPhotos, so it is not uploaded again on
            // submit. Its close button stays hidden, so it cannot be cleared.
            if (!TextUtils.isEmpty(medBean.getMedicines().get(i).getPicture())) {
                ImageUtils.loadImage(this, ((ImageView) medItems.get(i).findViewById(R.id.iv_image)),medBean.getMedicines().get(i).getPicture());
                medItems.get(i).findViewById(R.id.iv_close).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Adds a row at the end of both medItems and the container. It then rebinds the listeners on
     * every row so each one captures its current index.
     */
    public void createMedItem() {
        View view = View.inflate(this, R.layout.edit_med_item_vlt, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        medItems.add(view);
        llMedContainer.addView(view, params);
        // setOnClickListener replaces any earlier listener, so rebinding all rows leaves each view
        // with just one handler per button.
        medItemListener();

    }

    /**
     * 为每个药品项重新绑定点击事件（索引随删除变化）
     */
    private void medItemListener() {
        // Each pass copies i into finalIndex, and the anonymous listeners keep using that value
        // until the next rebind.
        for (int i = 0; i < medItems.size(); i++) {
            final int finalIndex = i;
            medItems.get(i).findViewById(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The picked Uri arrives later through onActivityResult, which passes the
                    // result on to SelectPhotoManager.
                    SelectPhotoManager.getInstance().showSelectPhotoDialog(AddMedTipAct.this, new SelectPhotoManager.SelectListener() {
                        @Override
                        public void select(Uri uri) {
                            // medPhotos maps a row index to the photo picked for it. Submit reads it
                            // by the same index.
                            medPhotos.put(finalIndex, uri);
                            ((ImageView) v).setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageUtils.loadImage(AddMedTipAct.this, (ImageView) v, uri);
                            medItems.get(finalIndex).findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
            medItems.get(i).findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops the row's photo, puts the placeholder image back and hides the close
                    // button, so that row uploads no image on submit.
                    medPhotos.remove(finalIndex);
                    ((ImageView) medItems.get(finalIndex).findViewById(R.id.iv_image)).setImageResource(R.drawable.edit_select_photo_in);
                    ((ImageView) medItems.get(finalIndex).findViewById(R.id.iv_image)).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view.setVisibility(View.GONE);
                }
            });
            medItems.get(i).findViewById(R.id.tv_del_med).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The last remaining row cannot be deleted, which keeps at least one medicine
                    // row for validation.
                    if (medItems.size() == 1) return;
                    llMedContainer.removeView(medItems.get(finalIndex));
                    medItems.remove(finalIndex);
                    if (medPhotos.containsKey(finalIndex)) {
                        medPhotos.remove(finalIndex);
                    }
                    // 后面药品项的图片索引前移一位
                    HashMap<Integer, Uri> shifted = new HashMap<>();
                    // Example: rows 0, 1 and 2 with photos at keys 0 and 2. Deleting row 1 removes
                    // nothing from the map, then key 2 becomes 1, so the photo stays with the row
                    // that now sits at index 1.
                    for (Map.Entry<Integer, Uri> entry : medPhotos.entrySet()) {
                        int key = entry.getKey();
                        shifted.put(key > finalIndex ? key - 1 : key, entry.getValue());
                    }
                    medPhotos.clear();
                    medPhotos.putAll(shifted);
                    // The rebind is needed because listeners on the later rows still hold their
                    // old, now shifted, indices.
                    medItemListener();
                }
            });
        }
    }

    @Override
    protected void initListener() {
        tvComplete.setOnClickListener(this);
        tvSelectPeople.setOnClickListener(this);
        tvSelectGuarder.setOnClickListener(this);
        tvSelectTime.setOnClickListener(this);
        tvSelectTimeCircle.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvAddNewMed.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_complete) {
            // Only the complete and add-row buttons are matched by their own id. Every other click
            // is routed by the id of the clicked view's parent, and ids with no case are ignored.
            checkInputContent();
        } else if (view.getId() == R.id.tv_add_new_med) {
            createMedItem();
        } else {
            switch (((View)view.getParent()).getId()) {
                case R.id.eiv_name:
                    selectPeople(true);
                    break;
                case R.id.eiv_guarder:
                    selectPeople(false);
                    break;
                case R.id.eiv_start_time:
                    // Start date passes false and end date passes true to selectDate.
                    selectDate(false);
                    break;
                case R.id.eiv_end_time:
                    selectDate(true);
                    break;
                case R.id.eiv_time:
                    selectMedTime();
                    break;
                case R.id.eiv_circle:
                    selectTimeCircle();
                    break;
            }
        }
    }

    /**
     * 选择用药人或用药监护人
     * @param isMedEater
     */
    private void selectPeople(final boolean isMedEater) {
        // Loads the family member list as JSON. An empty result shows a toast and opens no picker.
        RouterImpl.userProvider().getMemberList(new IUserProvider.DataCallBack() {
            @Override
            public void call(String json) {
                if(TextUtils.isEmpty(json)){
                    ToastUtils.show(AddMedTipAct.this,"还未添加家庭成员信息~");
                    return;
                }
                // The parsed list both fills the picker and is indexed by options1 on select.
                // isMedEater decides whether the chosen id and name go to the taker or to the
                // guarder.
                final List<UserMembers.ListBean> listBeans = JSON.parseArray(json, UserMembers.ListBean.class);
                OptionsPickerView pickerView = new OptionsPickerBuilder(AddMedTipAct.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (isMedEater) {
                            setPeople(listBeans.get(options1).getId(), listBeans.get(options1).getName());
                        } else {
                            setGuarder(listBeans.get(options1).getId(), listBeans.get(options1).getName());
                        }
                    }
                }).setSubmitText("确定").setCancelText("取消").setTitleText(isMedEater ? "用药人" : "用药监护人").setOutSideCancelable(false).build();
                // A single column is used; the other two are null.
                pickerView.setNPicker(listBeans, null, null);
                pickerView.show();

            }
        });

    }

    public void setPeople(String id, String name) {
        tvSelectPeople.setText(name);
        this.peopleId = id;
    }

    public void setGuarder(String id, String name) {
        tvSelectGuarder.setText(name);
        this.guarderId = id;
    }


    /**
     * Formats the chosen date as yyyyMMdd and stores it as the end date when isEnd is true,
     * otherwise as the start date.
     */
    private void selectDate(final boolean isEnd) {
        TimePickerView pickerView = new TimePickerBuilder(AddMedTipAct.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isEnd) {
                    setEndTime(TimeUtils.format(date, "yyyyMMdd"));
                } else {
                    setStartTime(TimeUtils.format(date, "yyyyMMdd"));
                }
            }
        }).build();
        pickerView.show();
    }


    /**
     * Empty input is ignored and keeps any earlier value. Otherwise a dash is added after
     * characters 3 and 5, so "12345678" is shown as "1234-56-78" while the field keeps "12345678".
     */
    public void setStartTime(String startTime) {
        if (TextUtils.isEmpty(startTime)) return;
        this.startTime = startTime;
        char[] chars = this.startTime.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            if (i == 3 || i == 5) {
                builder.append(chars[i]);
                builder.append('-');
            } else {
                builder.append(chars[i]);
            }
        }
        tvStartTime.setText(builder.toString());
    }

    /**
     * Same storing and dash layout as setStartTime, applied to the end date.
     */
    public void setEndTime(String endTime) {
        if (TextUtils.isEmpty(endTime)) return;
        this.endTime = endTime;
        char[] chars = this.endTime.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            if (i == 3 || i == 5) {
                builder.append(chars[i]);
                builder.append('-');
            } else {
                builder.append(chars[i]);
            }
        }
        tvEndTime.setText(builder.toString());
    }

    /**
     * 时间选择
     */
    private void selectMedTime() {
        // Two linked columns; options1 indexes MedTimeUtils.hours and options2 indexes
        // MedTimeUtils.minutes, and the two values are joined with a colon.
        OptionsPickerView pickerView = new OptionsPickerBuilder(AddMedTipAct.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                setTime(MedTimeUtils.hours.get(options1) + ":" + MedTimeUtils.minutes.get(options2));
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("时间选择").setOutSideCancelable(false).build();
        pickerView.setNPicker(MedTimeUtils.hours, MedTimeUtils.minutes, null);
        pickerView.show();
    }

    /**
     * Stores the value as given, with no empty check, and shows it in the time field.
     */
    public void setTime(String time) {
        this.time = time;
        tvSelectTime.setText(this.time);
    }


    /**
     * 选择周期
     */
    private void selectTimeCircle() {
        // Two choices. Picking the first ("every day") sets isEveryDay to true; picking the second
        // (date range) sets it to false.
        final List<String> timeCircles = new ArrayList<>();
        timeCircles.add("每天");
        timeCircles.add("选择时间段");
        OptionsPickerView pickerView = new OptionsPickerBuilder(AddMedTipAct.this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        setIsEveryDay(("每天".equals(timeCircles.get(options1))));
                    }
                }).setSubmitText("确定").setCancelText("取消").setTitleText("用药周期").setOutSideCancelable(false).build();

        pickerView.setPicker(timeCircles);
        pickerView.show();
    }

    /**
     * Hides or shows the date rows and sets the cycle label. Stored start and end dates are not
     * cleared here, and checkInputContent sends them in either mode.
     */
    public void setIsEveryDay(boolean isEveryDay) {
        if (isEveryDay) {
            this.isEveryDay = true;
            tvStartTime.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);
            tvStartTime.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);
            tvSelectTimeCircle.setText("每天");
        } else {
            this.isEveryDay = false;
            tvStartTime.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
            tvStartTime.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
            tvSelectTimeCircle.setText("选择时间段");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarding lets SelectPhotoManager hand the Uri to the select callback that a row's
        // image click registered.
        SelectPhotoManager.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 确认验证
     */
    private void checkInputContent() {
        // Checks run in a fixed order: taker, guarder, time, then dates only in range mode. The
        // first missing value shows a toast and returns before any request is built.
        if (TextUtils.isEmpty(peopleId)) {
            ToastUtils.show(this, "没有选择用药人~");
            return;
        } else if (TextUtils.isEmpty(guarderId)) {
            ToastUtils.show(this, "没有选择用药监护人~");
            return;
        } else if (TextUtils.isEmpty(time)) {
            ToastUtils.show(this, "没有选择用药时间~");
            return;
        }
        if(!isEveryDay){
            if (TextUtils.isEmpty(startTime)) {
                ToastUtils.show(this, "没有选择开始时间~");
                return;
            } else if (TextUtils.isEmpty(endTime)) {
                ToastUtils.show(this, "没有选择结束时间~");
                return;
            }
        }
        // frequency is "0" for every day and "1" for a date range. The remark is sent even when
        // empty.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("time", time)
                .addFormDataPart("frequency", isEveryDay ? "0" : "1")
                .addFormDataPart("medicine_user", peopleId)
                .addFormDataPart("medicine_guarder", guarderId)
                .addFormDataPart("msg", "" + etRemark.getText().toString())
                .addFormDataPart("start_time", startTime)
                .addFormDataPart("end_time", endTime);

        // Rows are checked while their parts are added. An empty name or dose in any row aborts
        // the submit, and the partly built body is dropped unsent.
        for (int i = 0; i < medItems.size(); i++) {
            String name = ((EditItemView)medItems.get(i).findViewById(R.id.eiv_med_name)).getText().toString().trim();
            String value = ((EditItemView)medItems.get(i).findViewById(R.id.eiv_med_num)).getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(this, "药品信息填写不完善~");
                return;
            }else if (TextUtils.isEmpty(value)) {
                ToastUtils.show(this, "药品信息填写不完善~");
                return;
            }
            if(medItems.get(i).findViewById(R.id.eiv_med_name).getTag()!=null){
                builder.addFormDataPart("list[" + i + "]" + "[medicine_id]", "" + (String)medItems.get(i).findViewById(R.id.eiv_med_name).getTag());
            }
            // Part names are indexed by row order, for example list[0][medicine_name]. medPhotos
            // keys must follow that same order.
            builder.addFormDataPart("list[" + i + "]" + "[medicine_name]", "" + name);
            builder.addFormDataPart("list[" + i + "]" + "[medicine_value]", "" + value);
            // Only photos picked on this screen are uploaded. A Uri whose file no longer exists on
            // disk is skipped without a message.
            if (medPhotos.containsKey(i)) {
                File file = new File(UriUtils.getPath(this, medPhotos.get(i)));
                if (file.exists()) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    builder.addFormDataPart("list[" + i + "]" + "[medicine_image]", file.getName(), requestBody);
                }
            }
        }


        // The loading dialog opens before the request, and both the success and error callbacks
        // dismiss it.
        showLoadingDialog("保存信息中...");
        // Edit mode adds the reminder id and calls editMedRemind; add mode sends the same body to
        // addMedRemind.
        if (medBean != null) {
            builder.addFormDataPart("id", medBean.getId());
            HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).editMedRemind(builder.build()), this, new HttpCallBack<Object>() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.show(AddMedTipAct.this, "保存成功~");
                    dismissLoadingDialog();
                    // Success closes the screen. On error it stays open with the entered data, so
                    // the user can submit again.
                    finish();
                }

                @Override
                public void onError(Throwable e, int errorCode) {
                    ToastUtils.show(AddMedTipAct.this, e.getMessage());
                    dismissLoadingDialog();
                }
            });

        } else {
            HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).addMedRemind(builder.build()), this, new HttpCallBack<Object>() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.show(AddMedTipAct.this, "保存成功~");
                    dismissLoadingDialog();
                    finish();
                }

                @Override
                public void onError(Throwable e, int errorCode) {
                    ToastUtils.show(AddMedTipAct.this, e.getMessage());
                    dismissLoadingDialog();
                }
            });

        }

    }


}
