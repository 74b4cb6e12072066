/*
 * Shows one hospital's detail screen on a focus-driven layout. initData requests the hospital
 * record by id_2, and its success callback fills the header text, the media area, the service
 * buttons and the department, doctor and checkup slots, in that order. The department and doctor
 * fill methods store each item's getDid value as a view tag under R.id.tag_iv_hold, and
 * onViewClicked later reads that tag to build the route argument. A slot that was never filled has
 * no tag, so clicking it does nothing. Focus on the intro text or on the three service buttons
 * scrolls the page back to the top, and the video player is released whenever the activity pauses.
 */
package cn.norrerix.ott.medical.ui.activity.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.router.RouterImpl;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.ui.widget.CIBNCenterDrawableTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableSizeTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixScrollView;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageMutiTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageRichTextView;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageTextBottomLayout;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleRelativeLayout;
import cn.norrerix.ott.lib.ui.widget.CIBNTextImageSpanView;
import cn.norrerix.ott.lib.user.IUserProvider;
import cn.norrerix.ott.lib.utils.ToastUtils;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.R2;
import cn.norrerix.ott.medical.bean.DoctorEntity;
import cn.norrerix.ott.medical.bean.HospitalDetailEntity;
import cn.norrerix.ott.medical.net.MedicalApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

/**
 * Registered with ARouter at the path shown. The activity is itself the focus listener that
 * initListener attaches to four views.
 */
@Route(path = "/medical/hospital-detail")
public class MedicalHospitalDetailAct extends AbsBundleActivity implements View.OnFocusChangeListener{
    /**
     * These two views share the media area, and startPlay makes only one of them visible,
     * depending on whether the record has a video URL.
     */
    @BindView(R2.id.image)
    CIBNPlaceHolderImageView image;
    @BindView(R2.id.video)
    FocusVideoPlayer video;
    @BindView(R2.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R2.id.tv_hospital_level)
    TextView tvHospitalLevel;
    @BindView(R2.id.tv_hospital_location)
    CIBNDrawableSizeTextView tvHospitalLocation;
    @BindView(R2.id.tv_hospital_info)
    CIBNTextImageSpanView tvHospitalInfo;
    @BindView(R2.id.scrollView)
    CIBNFocusFixScrollView scrollView;
    /**
     * Three service buttons. setServiceData shows or hides each one from the open flag of the
     * service entry at the same position.
     */
    @BindView(R2.id.dtv_01)
    CIBNCenterDrawableTextView dtv01;
    @BindView(R2.id.dtv_02)
    CIBNCenterDrawableTextView dtv02;
    @BindView(R2.id.dtv_03)
    CIBNCenterDrawableTextView dtv03;
    /**
     * Department slots, filled from the first three entries of getDepartment. A slot beyond the
     * list length keeps its layout content and gets no tag.
     */
    @BindView(R2.id.iv_muti_01)
    CIBNScaleImageMutiTextView ivMuti01;
    @BindView(R2.id.iv_muti_02)
    CIBNScaleImageMutiTextView ivMuti02;
    @BindView(R2.id.iv_muti_03)
    CIBNScaleImageMutiTextView ivMuti03;
    /**
     * Doctor slots, filled from the first four doctors. Slots without a doctor become INVISIBLE.
     */
    @BindView(R2.id.iv_rich_01)
    CIBNScaleImageRichTextView ivRich01;
    @BindView(R2.id.iv_rich_02)
    CIBNScaleImageRichTextView ivRich02;
    @BindView(R2.id.iv_rich_03)
    CIBNScaleImageRichTextView ivRich03;
    @BindView(R2.id.iv_rich_04)
    CIBNScaleImageRichTextView ivRich04;
    /**
     * Checkup slots, filled from the first four checkups. They never receive a tag.
     */
    @BindView(R2.id.ivt_01)
    CIBNScaleImageTextBottomLayout ivt01;
    @BindView(R2.id.ivt_02)
    CIBNScaleImageTextBottomLayout ivt02;
    @BindView(R2.id.ivt_03)
    CIBNScaleImageTextBottomLayout ivt03;
    @BindView(R2.id.ivt_04)
    CIBNScaleImageTextBottomLayout ivt04;
    @BindView(R2.id.iv_more)
    CIBNScaleRelativeLayout ivMore;
    /**
     * setTiJianData shows or hides these two together, based only on whether at least one checkup
     * exists.
     */
    @BindView(R2.id.ll_tijian)
    View llTiJian;
    @BindView(R2.id.tv_tijian)
    View tvTiJian;

    @Override
    protected int getLayoutId() {
        return R.layout.medical_hospital_detail_alt;
    }

    @Override
    protected void initView() {

    }

    /**
     * One handler serves every listed id. The video, tv_voice, dtv_02, dtv_03 and the four checkup
     * branches have empty bodies, so those clicks cause no action.
     */
    @OnClick({R2.id.video,R2.id.tv_hospital_info,R2.id.tv_favorite,R2.id.tv_voice,R2.id.dtv_01,R2.id.dtv_02
    ,R2.id.dtv_03,R2.id.iv_muti_01,R2.id.iv_muti_02,R2.id.iv_muti_03,R2.id.iv_more,R2.id.iv_rich_01,R2.id.iv_rich_02,
            R2.id.iv_rich_03,R2.id.iv_rich_04,R2.id.ivt_01,R2.id.ivt_02,R2.id.ivt_03,R2.id.ivt_04})
    public void onViewClicked(View view) {
        // R2 ids appear only in the annotations. At run time the view's id is compared against the
        // matching R ids.
        int viewId = view.getId();
        if (viewId == R.id.video) {

        } else if (viewId == R.id.tv_hospital_info) {
            // The intro screen receives id_2 unchanged, the same value initData uses to request
            // the record.
            RouterImpl.navigate("/medical/hospital-introduce",id_2);
        } else if (viewId == R.id.tv_favorite) {
            // Check first and add the favourite only when the hospital is not already a favourite.
            RouterImpl.userProvider().isFavoriteHospital(id_2, new IUserProvider.CallBack() {
                @Override
                public void call(boolean isFavorite) {
                    if (isFavorite) {
                        ToastUtils.show(MedicalHospitalDetailAct.this, "您已收藏该医院~");
                    } else {
                        RouterImpl.userProvider().favoriteHospital(id_2, new IUserProvider.CallBack() {
                            @Override
                            public void call(boolean isSuccess) {
                                // The outcome of the add is reported in a toast either way. The
                                // check and the add are two separate calls, each answered through
                                // its own callback.
                                ToastUtils.show(MedicalHospitalDetailAct.this, isSuccess ? "收藏成功" : "收藏失败");
                            }
                        });
                    }
                }
            });
        } else if (viewId == R.id.tv_voice) {
        } else if (viewId == R.id.dtv_01) {
            // Starts a named action rather than a router path, again passing id_2.
            ActionManager.startAction(this, "OPEN_DOCTOR_REGISTRATION_LIST", id_2);
        } else if (viewId == R.id.dtv_02) {
        } else if (viewId == R.id.dtv_03) {
        } else if (viewId == R.id.iv_muti_01) {
            // The tag exists only if setKeShiData reached this slot. The argument joins id_2 and
            // the department id with a comma, so id_2 "12" and tag "5" give "12,5".
            if (view.getTag(R.id.tag_iv_hold) != null) {
                RouterImpl.navigate("/medical/department-detail",id_2+","+(String)view.getTag(R.id.tag_iv_hold));
            }
        } else if (viewId == R.id.iv_muti_02) {
            if (view.getTag(R.id.tag_iv_hold) != null) {
                RouterImpl.navigate("/medical/department-detail",id_2+","+(String)view.getTag(R.id.tag_iv_hold));
            }
        } else if (viewId == R.id.iv_muti_03) {
            if (view.getTag(R.id.tag_iv_hold) != null) {
                RouterImpl.navigate("/medical/department-detail",id_2+","+(String)view.getTag(R.id.tag_iv_hold));
            }
        } else if (viewId == R.id.iv_more) {
            // The full department list needs only id_2.
            RouterImpl.navigate("/medical/department-list",id_2);
        } else if (viewId == R.id.iv_rich_01) {
            // Doctor routes carry only the doctor's tag, without id_2. A slot that was never
            // filled has no tag and ignores the click.
            if (view.getTag(R.id.tag_iv_hold) != null)
                RouterImpl.navigate("/medical/doctor-detail",(String)view.getTag(R.id.tag_iv_hold));
        } else if (viewId == R.id.iv_rich_02) {
            if (view.getTag(R.id.tag_iv_hold) != null)
                RouterImpl.navigate("/medical/doctor-detail",(String)view.getTag(R.id.tag_iv_hold));
        } else if (viewId == R.id.iv_rich_03) {
            if (view.getTag(R.id.tag_iv_hold) != null)
                RouterImpl.navigate("/medical/doctor-detail",(String)view.getTag(R.id.tag_iv_hold));
        } else if (viewId == R.id.iv_rich_04) {
            if (view.getTag(R.id.tag_iv_hold) != null)
                RouterImpl.navigate("/medical/doctor-detail",(String)view.getTag(R.id.tag_iv_hold));
        } else if (viewId == R.id.ivt_01) {
        } else if (viewId == R.id.ivt_02) {
        } else if (viewId == R.id.ivt_03) {
        } else if (viewId == R.id.ivt_04) {
        }
    }

    @Override
    protected void initData() {
        // On success the views are filled in this order. On error a message is shown and every
        // view stays in its layout state.
        HttpUtils.request(HttpUtils.getApi(MedicalApi.class).getHospitalDetail(id_2),this,new HttpCallBack<HospitalDetailEntity>(){

            @Override
            public void onSuccess(HospitalDetailEntity entity) {
                tvHospitalName.setText(entity.getName());
                tvHospitalLevel.setText(entity.getLevel());
                tvHospitalLocation.setText(entity.getAddress());
                // Along with the intro text, the view receives two drawable resources for its
                // span.
                tvHospitalInfo.setTextAndSpan(entity.getIntro(), R.drawable.medical_more_f_in, R.drawable.medical_more_uf_in);
                startPlay(entity);
                setServiceData(entity);
                setKeShiData(entity);
                setDoctorData(entity);
                setTiJianData(entity);
            }

            @Override
            public void onError(Throwable e, int code) {
                ToastUtils.show(MedicalHospitalDetailAct.this, "加载失败，请稍后重试");

            }
        });
    }

    /**
     * Chooses between the still image and the video using only the video URL. A null or empty URL,
     * since TextUtils.isEmpty treats both alike, loads getImg_url into the image view. Otherwise,
     * that same image URL becomes the player's cover image.
     */
    private void startPlay(HospitalDetailEntity entity){
        if (TextUtils.isEmpty(entity.getVideo_url())){
            image.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
            image.loadImage(entity.getImg_url());
        }else{
            image.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            // 设置默认配置
            video.setDefaultConfig();
            // 设置预览图
            video.setCoverImage(entity.getImg_url());
            // 设置播放地址
            video.setUp(entity.getVideo_url(), true, "");
            // 开始播放
            video.startPlay();
            // 视频窗口焦点监听，重新获取焦点时继续播放
            video.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                // A new listener is installed on each call that has a video, replacing any earlier
                // one on the player. Playback restarts only when the player gains focus and is not
                // already in a playing state.
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && !video.isInPlayingState()) {
                        video.startPlay();
                    }
                }
            });
            // 视频播放完成回调，播放完成后退出全屏
            video.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    if (video.isIfCurrentIsFullscreen()) {
                        video.onBackFullscreen();
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面暂停时释放视频播放器
        if (video != null) {
            // Release runs on every pause, not only when the activity finishes, so playback stops
            // whenever the screen leaves the foreground.
            video.release();
        }
    }

    /**
     * Reads service entries 0, 1 and 2 directly by index and maps each open flag to one button.
     * The first two buttons are set GONE when closed and collapse, while the third is set
     * INVISIBLE and keeps its space.
     */
    private void setServiceData(HospitalDetailEntity entity){
        List<HospitalDetailEntity.ServiceBean> services = entity.getService();
        if (services.get(0).isOpen()){
            dtv01.setVisibility(View.VISIBLE);
        }else{
            dtv01.setVisibility(View.GONE);
        }
        if (services.get(1).isOpen()){
            dtv02.setVisibility(View.VISIBLE);
        }else{
            dtv02.setVisibility(View.GONE);
        }
        if (services.get(2).isOpen()){
            dtv03.setVisibility(View.VISIBLE);
        }else{
            dtv03.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each slot is filled only if the list is non-null and long enough. With two departments,
     * ivMuti01 and ivMuti02 get the image, hospital name, department name and a fixed caption,
     * while ivMuti03 stays untouched and untagged. Unlike the doctor and checkup slots, unused
     * department slots are not hidden.
     */
    private void setKeShiData(HospitalDetailEntity entity){
        List<HospitalDetailEntity.DepartmentBean> departments = entity.getDepartment();
        if (departments != null && departments.size() >= 1){
            HospitalDetailEntity.DepartmentBean department = departments.get(0);
            ivMuti01.setImageAndData(department.getImg(),"",entity.getName(),department.getName(),"健康专家推荐");
            ivMuti01.setTag(R.id.tag_iv_hold,departments.get(0).getDid());
        }
        if (departments != null && departments.size() >= 2){
            HospitalDetailEntity.DepartmentBean department = departments.get(1);
            ivMuti02.setImageAndData(department.getImg(),"",entity.getName(),department.getName(),"健康专家推荐");
            ivMuti02.setTag(R.id.tag_iv_hold,departments.get(1).getDid());
        }
        if (departments != null && departments.size() >= 3){
            HospitalDetailEntity.DepartmentBean department = departments.get(2);
            ivMuti03.setImageAndData(department.getImg(),"",entity.getName(),department.getName(),"健康专家推荐");
            ivMuti03.setTag(R.id.tag_iv_hold,departments.get(2).getDid());
        }
    }

    /**
     * Uses the same size checks as the departments, but an unused slot is made INVISIBLE so the
     * grid keeps its shape. A null list hides all four. With three doctors, only ivRich04 is
     * hidden.
     */
    private void setDoctorData(HospitalDetailEntity entity){
        List<DoctorEntity> doctors = entity.getDoctor();
        if (doctors != null && doctors.size() >= 1){
            DoctorEntity doctor = doctors.get(0);
            ivRich01.setImageAndData(doctor.getImg(),"",doctor.getStar(),doctor.getHospital_tag(),doctor.getName(),doctor.getJob_title(),doctor.getTagList());
            ivRich01.setTag(R.id.tag_iv_hold,doctors.get(0).getDid());
        }else{
            ivRich01.setVisibility(View.INVISIBLE);
        }
        if (doctors != null && doctors.size() >= 2){
            DoctorEntity doctor = doctors.get(1);
            ivRich02.setImageAndData(doctor.getImg(),"",doctor.getStar(),doctor.getHospital_tag(),doctor.getName(),doctor.getJob_title(),doctor.getTagList());
            ivRich02.setTag(R.id.tag_iv_hold,doctors.get(1).getDid());
        }else{
            ivRich02.setVisibility(View.INVISIBLE);
        }
        if (doctors != null && doctors.size() >= 3){
            DoctorEntity doctor = doctors.get(2);
            ivRich03.setImageAndData(doctor.getImg(),"",doctor.getStar(),doctor.getHospital_tag(),doctor.getName(),doctor.getJob_title(),doctor.getTagList());
            ivRich03.setTag(R.id.tag_iv_hold,doctors.get(2).getDid());
        }else{
            ivRich03.setVisibility(View.INVISIBLE);
        }
        if (doctors != null && doctors.size() >= 4){
            DoctorEntity doctor = doctors.get(3);
            ivRich04.setImageAndData(doctor.getImg(),"",doctor.getStar(),doctor.getHospital_tag(),doctor.getName(),doctor.getJob_title(),doctor.getTagList());
            ivRich04.setTag(R.id.tag_iv_hold,doctors.get(3).getDid());
        }else{
            ivRich04.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The first check decides the whole section. With no checkups, the title and the container are
     * both GONE; otherwise both are shown and ivt01 is filled. Later slots without data become
     * INVISIBLE, so two checkups leave ivt03 and ivt04 hidden but still in place.
     */
    public void setTiJianData(HospitalDetailEntity entity){
        List<HospitalDetailEntity.CheckupBean> checkups = entity.getCheckup();
        if (checkups != null && checkups.size() >= 1){
            tvTiJian.setVisibility(View.VISIBLE);
            llTiJian.setVisibility(View.VISIBLE);
            HospitalDetailEntity.CheckupBean checkup = checkups.get(0);
            ivt01.loadImageAndText(checkup.getImg(),checkup.getName());
        }else{
            tvTiJian.setVisibility(View.GONE);
            llTiJian.setVisibility(View.GONE);
        }
        if (checkups != null && checkups.size() >= 2){
            HospitalDetailEntity.CheckupBean checkup = checkups.get(1);
            ivt02.loadImageAndText(checkup.getImg(),checkup.getName());
        }else{
            ivt02.setVisibility(View.INVISIBLE);
        }
        if (checkups != null && checkups.size() >= 3){
            HospitalDetailEntity.CheckupBean checkup = checkups.get(2);
            ivt03.loadImageAndText(checkup.getImg(),checkup.getName());
        }else{
            ivt03.setVisibility(View.INVISIBLE);
        }
        if (checkups != null && checkups.size() >= 4){
            HospitalDetailEntity.CheckupBean checkup = checkups.get(3);
            ivt04.loadImageAndText(checkup.getImg(),checkup.getName());
        }else{
            ivt04.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only these four views share the activity's focus listener. The video player gets its own
     * listener in startPlay instead.
     */
    @Override
    protected void initListener() {
        tvHospitalInfo.setOnFocusChangeListener(this);
        dtv01.setOnFocusChangeListener(this);
        dtv02.setOnFocusChangeListener(this);
        dtv03.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus on any of the four views scrolls the page to its top-left corner. Losing
        // focus does nothing.
        if (hasFocus){
            scrollView.smoothScrollTo(0,0);
        }
    }
}
