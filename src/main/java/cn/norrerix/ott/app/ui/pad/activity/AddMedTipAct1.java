/*
 * Shows a form for creating or editing one medication reminder, then sends it to the user API as a
 * multipart form. The "info" intent extra chooses the mode: when it is empty the form starts
 * blank, otherwise it is parsed into medBean and the fields and medicine rows are filled from it.
 * Picker callbacks store the chosen person ids, dose time, cycle and date range in fields, and the
 * medicine rows live in medItems with chosen photos in medPhotos keyed by row index. On completion
 * checkInputContent validates those fields, builds the form and calls editMedRemind or
 * addMedRemind, depending on whether medBean is set.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.PillReminderBean;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.pad.SelectPhotoManager;
import cn.norrerix.ott.app.ui.pad.utils.MedTimeUtils;
import cn.norrerix.ott.app.ui.pad.utils.UriUtils;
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
 * Views are bound by ButterKnife from add_med_tip_alt, and the lifecycle hooks initView, initData
 * and initListener come from AbsHealthActivity.
 */
public class AddMedTipAct1 extends AbsHealthActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_people)
    TextView tvSelectPeople;
    @BindView(R.id.tv_select_guarder)
    TextView tvSelectGuarder;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_select_time_circle)
    TextView tvSelectTimeCircle;
    @BindView(R.id.tv_select_start_time)
    TextView tvSelectStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_select_end_time)
    TextView tvSelectEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_med_container)
    LinearLayout llMedContainer;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_add_new_med)
    TextView tvAddNewMed;

    /**
     * Holds the inflated medicine rows in the same order they were added to llMedContainer, so a
     * row's position here is also its index in medPhotos and in the list[i] form fields.
     */
    private List<View>                    medItems = new ArrayList<>();
    /**
     * Maps a row index to a photo picked in this screen. Server pictures shown in edit mode are
     * not stored here, so only photos in this map are uploaded.
     */
    private HashMap<Integer, Uri>         medPhotos = new HashMap<>();
    /**
     * JSON of an existing reminder from the intent. An empty or missing value means add mode.
     */
    private String                        info = "";
    /**
     * Non-null only in edit mode. checkInputContent uses it to send the reminder id and to call
     * the edit endpoint instead of add.
     */
    private PillReminderBean.ListBean     medBean;
    /**
     * These stay empty until a member is picked, and checkInputContent refuses to submit while
     * either is empty.
     */
    private String                        peopleId = "", guarderId = "";
    /**
     * Dates stored in yyyyMMdd form as produced by selectDate or read from the server. They are
     * sent even when the cycle is every day.
     */
    private String                        startTime = "", endTime = "";
    /**
     * Dose time as "hour:minute", built from the MedTimeUtils lists or copied from the server
     * value.
     */
    private String                        time = "";
    /**
     * Starts as every day, which sends frequency "0" and hides the date range views.
     */
    private boolean                       isEveryDay = true;


    @Override
    protected int getLayoutId() {
        return R.layout.add_med_tip_alt;
    }

    @Override
    protected void initView() {

        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // as empty, so that case also falls into add mode.
        info = getIntent().getStringExtra("info");
        if (TextUtils.isEmpty(info)) {
            tvTitle.setText("添加用药提醒");
            // Add mode starts with one empty row, and the delete handler never removes the last
            // row, so the form always has at least one medicine.
            createMedItem();
        } else {
            tvTitle.setText("编辑用药提醒");
            setInfoToView();
        }
    }

    private void setInfoToView() {
        // The rest of this method assumes the JSON parses to a non-null bean with a medicines
        // list.
        medBean = JSON.parseObject(info, PillReminderBean.ListBean.class);
        // A way of "0" means every day. Any other value shows the date range and fills it from the
        // server's start and end times.
        if ("0".equals(medBean.getWay())) {
            setIsEveryDay(true);
        } else {
            setIsEveryDay(false);
            setStartTime(medBean.getStart_time());
            setEndTime(medBean.getEnd_time());
        }
        setTime(medBean.getTime());
        setPeople(medBean.getMember_ship_id(), medBean.getMember_ship_name());
        setGuarder(medBean.getMember_guarder_id(), medBean.getMember_guarder_name());
        etRemark.setText(medBean.getRemark());
        // Each pass appends a new row with createMedItem, so medItems.get(i) is the row just
        // created because medItems starts empty here.
        int i = 0;
        while (i < medBean.getMedicines().size()) {
            createMedItem();
            // The medicine id is kept as the name field's tag, and checkInputContent later sends
            // it as list[i][medicine_id] so the server can match existing medicines.
            medItems.get(i).findViewById(R.id.et_med_name).setTag(medBean.getMedicines().get(i).getMedicine_id());
            ((EditText) medItems.get(i).findViewById(R.id.et_med_name)).setText(medBean.getMedicines().get(i).getMedicine_name());
            ((EditText) medItems.get(i).findViewById(R.id.et_med_num)).setText(medBean.getMedicines().get(i).getDose());
            if (!TextUtils.isEmpty(medBean.getMedicines().get(i).getPicture())) {
                ImageUtils.loadImage(this, ((ImageView) medItems.get(i).findViewById(R.id.iv_image)),
                        medBean.getMedicines().get(i).getPicture());
                // A loaded server picture is not put in medPhotos, so it is not uploaded again
                // unless the user picks a new photo; the close button stays hidden for it.
                medItems.get(i).findViewById(R.id.iv_close).setVisibility(View.GONE);
            }
            i++;
        }
    }

    //    添加一个用药输入item
    public void createMedItem() {
        // Inflated with a null parent, so the layout params are supplied when the row is added to
        // the container below.
        View item = View.inflate(this, R.layout.add_med_item_vlt, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        medItems.add(item);  //  将View进行保存
        llMedContainer.addView(item, param);
        // The listeners are rebound after each add so every row's handlers capture its current
        // index.
        medItemListener();
    }


    //    为每个用药item重新设置图片选择、图片关闭和删除的监听
    private void medItemListener() {

        // Rebinds all items, not just the new one, because each listener keeps its position in
        // medItems and medPhotos as a fixed index.
        for (int i = 0; i < medItems.size(); i++) {

            // The loop index is copied into a final local so the anonymous listeners below can
            // capture it.
            final int finalIndex = i;
            //            图片选择
            medItems.get(i).findViewById(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // SelectPhotoManager shows the chooser and reports the chosen Uri through
                    // select. It needs this activity's onActivityResult forwarding to receive
                    // camera or gallery results.
                    SelectPhotoManager.getInstance().showSelectPhotoDialog(AddMedTipAct1.this,
                            new SelectPhotoManager.SelectListener() {
                                @Override
                                public void select(Uri uri) {
                                    // A new pick for the same row replaces the previous Uri under
                                    // that index.
                                    medPhotos.put(finalIndex, uri);
                                    ((ImageView)v).setScaleType(ImageView.ScaleType.CENTER);
                                    ImageUtils.loadImage(AddMedTipAct1.this, (ImageView)v, uri);
                                    medItems.get(finalIndex).findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                                }
                            });
                }
            });
            //  图片关闭
            medItems.get(i).findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing a key that is not present does nothing, so this is harmless for a
                    // row that only shows a server picture.
                    medPhotos.remove(finalIndex); //  如果有的话  那么就移除
                    ((ImageView)medItems.get(finalIndex).findViewById(R.id.iv_image)).setImageResource(R.drawable.health_mem_add_icon);
                    ((ImageView)medItems.get(finalIndex).findViewById(R.id.iv_image)).setScaleType(
                            ImageView.ScaleType.CENTER_CROP);
                    view.setVisibility(View.GONE);
                }
            });
            //            用药删除
            medItems.get(i).findViewById(R.id.tv_del_med).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting is refused when only one row remains.
                    if (medItems.size() == 1) return;  //  如果是最后一个  那么就算了   不进行相关的删除
                    llMedContainer.removeView(medItems.get(finalIndex));
                    // With an int argument, List.remove removes by position, which takes out the
                    // row at finalIndex.
                    medItems.remove(finalIndex);
                    if (medPhotos.containsKey(finalIndex)) {  //  移除medPhotos的key
                        medPhotos.remove(finalIndex);
                    }
                    //  后面item的图片下标前移一位
                    HashMap<Integer, Uri> shifted = new HashMap<>();
                    // Re-keys photos so they still line up with their rows. For example, with
                    // photos at 0, 2 and 3, deleting row 2 drops key 2, moves 3 to 2 and leaves 0,
                    // giving {0, 2}.
                    for (Map.Entry<Integer, Uri> entry : medPhotos.entrySet()) {
                        int key = entry.getKey();
                        shifted.put(key > finalIndex ? key - 1 : key, entry.getValue());
                    }
                    medPhotos = shifted;
                    // Rows after the deleted one have moved down by one position, so the handlers
                    // are rebound to capture the new indices.
                    medItemListener();
                }
            });
        }
    }

    @OnClick({R.id.tv_select_people, R.id.tv_select_guarder, R.id.tv_select_time, R.id.tv_select_time_circle, R.id.tv_select_start_time,
            R.id.tv_select_end_time, R.id.tv_add_new_med, R.id.tv_complete})
    public void onViewClicked(View view) {
        // All form buttons route through this switch. The start and end date buttons share
        // selectDate, which is told whether the end date is being set.
        switch (view.getId()) {
            case R.id.tv_select_people:  //  选择用药人
                selectPeople(true);
                break;
            case R.id.tv_select_guarder:  //  选择用药监护人
                selectPeople(false);
                break;
            case R.id.tv_select_time:
                selectMedTime();
                break;
            case R.id.tv_select_time_circle:
                selectTimeCircle();
                break;
            case R.id.tv_select_start_time:
                selectDate(false);
                break;
            case R.id.tv_select_end_time:
                selectDate(true);
                break;
            case R.id.tv_add_new_med:  //  添加新的吃药
                createMedItem();
                break;
            case R.id.tv_complete:  //  完成添加用药提醒item
                checkInputContent();
                break;
        }
    }

    //    请求成员列表数据
    private void selectPeople(final boolean isMedEater) {
        // The member list comes from the user provider as a JSON string in a callback, and the
        // picker is built only once it arrives.
        RouterImpl.userProvider().getMemberList(new IUserProvider.DataCallBack() {
            @Override
            public void call(String response) {
                // An empty response means there are no family members to choose from, so a toast
                // is shown instead of a picker.
                if (TextUtils.isEmpty(response)) {
                    ToastUtils.show(AddMedTipAct1.this, "还未添加家庭成员信息~");
                    return;
                }
                final List<UserMembers.ListBean> listBeans = JSON.parseArray(response, UserMembers.ListBean.class);
                OptionsPickerView pickerView = new OptionsPickerBuilder(AddMedTipAct1.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        if (isMedEater) {
                            // option1 is the selected index in listBeans, whose id and name are
                            // stored for the med user or the guardian depending on isMedEater.
                            setPeople(listBeans.get(option1).getId(), listBeans.get(option1).getName()); // 选择人
                        } else {
                            setGuarder(listBeans.get(option1).getId(), listBeans.get(option1).getName()); // 选择护理人
                        }
                    }
                }).setSubmitText("确定").setCancelText("取消").setTitleText(isMedEater ? "用药人" : "用药监护人") // title
                        .setOutSideCancelable(false) // 点击屏幕,点在控件外部范围时,是否取消显示
                        .build();
                // A single column is used, so the second and third option lists are null.
                pickerView.setNPicker(listBeans, null, null);
                pickerView.show();
            }
        });
    }

    //  设置用药人
    public void setPeople(String peopleId, String peopleName) {
        tvSelectPeople.setText(peopleName + " >");
        this.peopleId = peopleId;
    }

    //  设置监护人
    public void setGuarder(String id, String name) {
        tvSelectGuarder.setText(name + " >");
        guarderId = id;
    }

    //  显示日期范围
    private void selectDate(final boolean isEnd) {

        TimePickerView pvTime = new TimePickerBuilder(AddMedTipAct1.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isEnd) {
                    // Both dates are stored as yyyyMMdd strings, which is the form setStartTime
                    // and setEndTime expect for display.
                    setEndTime(TimeUtils.format(date, "yyyyMMdd"));
                } else {
                    setStartTime(TimeUtils.format(date, "yyyyMMdd"));
                }
            }
        }).build();
        pvTime.show();
    }

    //  设置开始日期
    public void setStartTime(String time) {
        // An empty value is ignored, so an edit-mode reminder with no start date keeps the
        // previous value.
        if (TextUtils.isEmpty(time)) return;
        startTime = time;
        char[] chars = startTime.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            // A hyphen is appended after index 3 and index 5, so an eight-character yyyyMMdd value
            // is shown as yyyy-MM-dd.
            if (i == 3 || i == 5) {
                builder.append(chars[i]);
                builder.append('-');
            } else {
                builder.append(chars[i]);
            }
        }
        tvSelectStartTime.setText(builder.toString() + " >");
    }

    //  设置结束日期
    public void setEndTime(String time) {
        // This works the same way as setStartTime: an empty value is ignored and a yyyyMMdd value
        // is shown with hyphens after the year and the month.
        if (TextUtils.isEmpty(time)) return;
        endTime = time;
        char[] chars = endTime.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            if (i == 3 || i == 5) {
                builder.append(chars[i]);
                builder.append('-');
            } else {
                builder.append(chars[i]);
            }
        }
        tvSelectEndTime.setText(builder.toString() + " >");
    }

    //  选择用药的具体时间
    private void selectMedTime() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker indices select entries from the MedTimeUtils hour and minute lists,
                // which are joined with a colon.
                setTime(MedTimeUtils.hours.get(options1) + ":" + MedTimeUtils.minutes.get(option2));
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("时间选择") // title
                .setOutSideCancelable(false) // 点击屏幕,点在控件外部范围时,是否取消显示
                .build();
        // Two linked columns are shown, hours first and minutes second, matching the indices read
        // in the listener.
        pickerView.setNPicker(MedTimeUtils.hours, MedTimeUtils.minutes, null);
        pickerView.show();
    }

    //  设置时间
    public void setTime(String time) {
        this.time = time;
        tvSelectTime.setText(this.time + " >");
    }

    //  用药时间范围选择
    private void selectTimeCircle() {
        final List<String> timeCircles = new ArrayList<>();
        timeCircles.add("每天");
        timeCircles.add("选择时间段");
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // Only the first label, every day, sets the every-day mode. The other label
                // switches to the date range.
                setIsEveryDay("每天".equals(timeCircles.get(option1))); // 是否是每天用药
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("用药周期") // title
                .setOutSideCancelable(false) // 点击屏幕,点在控件外部范围时,是否取消显示
                .build();
        pickerView.setPicker(timeCircles);
        pickerView.show();
    }

    //  设置是否每天  要是不是每天  那么需要选择时间呀
    public void setIsEveryDay(boolean b) {
        // Only visibility and the label change here. Any previously chosen startTime and endTime
        // are kept and are still sent with the form.
        if (b) {
            isEveryDay = true;
            tvStartTime.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);
            tvSelectStartTime.setVisibility(View.GONE);
            tvSelectEndTime.setVisibility(View.GONE);
            tvSelectTimeCircle.setText("每天 >");
        } else {
            isEveryDay = false;
            tvStartTime.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
            tvSelectStartTime.setVisibility(View.VISIBLE);
            tvSelectEndTime.setVisibility(View.VISIBLE);
            tvSelectTimeCircle.setText("选择时间段 >");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result is forwarded so SelectPhotoManager can finish a pending photo pick and call
        // its listener.
        SelectPhotoManager.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    //  检测输入信息(所有信息)是否全的，全则提交
    private void checkInputContent() {
        // Checks run in order and stop at the first missing value with a toast, so nothing is sent
        // until every check passes.
        if (TextUtils.isEmpty(peopleId)) {
            ToastUtils.show(this, "没有选择用药人~");
            return;
        }
        if (TextUtils.isEmpty(guarderId)) {
            ToastUtils.show(this, "没有选择用药监护人~");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtils.show(this, "没有选择用药时间~");
            return;
        }
        // Start and end dates are required only for a date range. In every-day mode they may stay
        // empty.
        if (!isEveryDay) {
            if (TextUtils.isEmpty(startTime)) {
                ToastUtils.show(this, "没有选择开始时间~");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                ToastUtils.show(this, "没有选择结束时间~");
                return;
            }
        }
        // All reminder fields are sent as form parts, including start_time and end_time, which can
        // be empty strings in every-day mode.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("time", time)  //  用药具体时间
                .addFormDataPart("frequency", isEveryDay ? "0" : "1")  //  是否是每天用药(0每天)
                .addFormDataPart("medicine_user", peopleId)
                .addFormDataPart("medicine_guarder", guarderId)
                .addFormDataPart("msg", etRemark.getText().toString())
                .addFormDataPart("start_time", startTime)
                .addFormDataPart("end_time", endTime);
        // An empty name or dose in any row returns early and drops the partly built body, so no
        // request is made.
        for (int i = 0; i < medItems.size(); i++) {
            String medName = ((EditText) medItems.get(i).findViewById(R.id.et_med_name)).getText().toString().trim();
            String medNum = ((EditText) medItems.get(i).findViewById(R.id.et_med_num)).getText().toString().trim();
            if (TextUtils.isEmpty(medName)) {
                ToastUtils.show(this, "药品信息填写不完善~");
                return;
            }
            if (TextUtils.isEmpty(medNum)) {
                ToastUtils.show(this, "药品信息填写不完善~");
                return;
            }
            // Only rows filled from an existing reminder carry a tag, so new rows are sent without
            // a medicine_id.
            if (medItems.get(i).findViewById(R.id.et_med_name).getTag() != null) {  //  已有药品的id
                body.addFormDataPart("list[" + i + "][medicine_id]",
                        (String)medItems.get(i).findViewById(R.id.et_med_name).getTag());
            }
            // The row index i becomes the list position in the form field names, so rows are
            // numbered 0, 1, 2 and so on in container order.
            body.addFormDataPart("list[" + i + "][medicine_name]", medName);
            body.addFormDataPart("list[" + i + "][medicine_value]", medNum);
            // A photo is attached only when one was picked in this screen for this row index.
            if (medPhotos.containsKey(i)) {  //  如果包含  那么说明有图片，需要上传 image
                // UriUtils resolves the picked Uri to a file path so the image can be sent as a
                // File body.
                File file = new File(UriUtils.getPath(this, medPhotos.get(i)));
                // If the resolved file does not exist, the image part is skipped and the rest of
                // the row is still sent.
                if (file.exists()) {
                    // The image is sent as raw bytes with the file's own name as the part
                    // filename.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    body.addFormDataPart("list[" + i + "][medicine_image]", file.getName(), requestBody);
                }
            }
        }
        // The loading dialog is shown before the request and closed in both the success and the
        // error callback.
        showLoadingDialog("保存信息中...");
        // Edit mode adds the reminder id and calls editMedRemind. Add mode calls addMedRemind with
        // the same body.
        if (medBean != null) {
            body.addFormDataPart("id", medBean.getId());
            HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).editMedRemind(body.build()), this,
                    new HttpCallBack<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            ToastUtils.show(AddMedTipAct1.this, "保存成功~");
                            dismissLoadingDialog();
                            // The screen closes only after a successful save.
                            finish();
                        }

                        @Override
                        public void onError(Throwable throwable, int i) {
                            // On failure the error message is shown and the form stays open with
                            // its input, so the user can try again.
                            ToastUtils.show(AddMedTipAct1.this, throwable.getMessage());
                            dismissLoadingDialog();
                        }
                    });
        } else {
            HttpUtils.request(HttpUtils.getApi(UserApi.class, NetManager.getHost().getUserApiHost()).addMedRemind(body.build()), this,
                    new HttpCallBack<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            ToastUtils.show(AddMedTipAct1.this, "保存成功~");
                            dismissLoadingDialog();
                            finish();
                        }

                        @Override
                        public void onError(Throwable throwable, int i) {
                            ToastUtils.show(AddMedTipAct1.this, throwable.getMessage());
                            dismissLoadingDialog();
                        }
                    });
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }
}
