/*
 * A list-item layout for a doctor entry. It inflates its own child layout, binds the children with
 * ButterKnife, and fills them from a `SearchDoctorItem` in `setDoctorInfo`. The three typeface
 * text views are kept in an array so service flags can switch them on or off by index. The nested
 * `SearchDoctorItem` and `Service` classes are plain holders for that data.
 */
package cn.norrerix.ott.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;

import java.util.List;

/**
 * 医生列表item
 */
public class CIBNDoctorItemLayout extends CIBNScaleRelativeLayout {
    @BindView(R.id.iv_image)
    CIBNPlaceHolderImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_good_at)
    TextView tvGoodAt;
    @BindView(R.id.iv_01)
    CIBNTypeFaceTextView iv01;
    @BindView(R.id.iv_02)
    CIBNTypeFaceTextView iv02;
    @BindView(R.id.iv_03)
    CIBNTypeFaceTextView iv03;

    @BindView(R.id.tv_bottom)
    TextView tvBottom;


    /**
     * Index order matches the service list: element i of `getService()` controls `textViews[i]`.
     */
    private CIBNTypeFaceTextView[] textViews;
    /**
     * Kept so the bindings can be released, and set to null afterwards so a second unbind is never
     * attempted.
     */
    private Unbinder unbinder;


    public CIBNDoctorItemLayout(Context context) {
        this(context, null);
    }

    public CIBNDoctorItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CIBNDoctorItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();

    }


    private void init() {
        // `attachToRoot` is true, so the inflated children become direct children of this layout,
        // where `ButterKnife.bind(this)` looks them up.
        LayoutInflater.from(getContext()).inflate(com.cibnhealth.ott.common.R.layout.common_doctor_item_vlt, this, true);
        unbinder = ButterKnife.bind(this);
        // Built after binding, because the `iv01`–`iv03` fields are null until `bind` fills them.
        textViews = new CIBNTypeFaceTextView[]{iv01, iv02, iv03};
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * `getService()` must be non-null. Each of the three views is shown only if a service exists
     * at its index and that service's `is_open` is 1. For example, services [open=1, open=0] show
     * the first view and hide the second and third.
     */
    public void setDoctorInfo(SearchDoctorItem info) {
        ivImage.loadImage(info.getImg());
        tvBottom.setText(info.getText());
        tvTitle.setText(info.getHospital_name());
        tvLevel.setText(info.getHospital_level());
        tvGoodAt.setText(info.getSpeciality());

        for (int i = 0; i < textViews.length; i++) {
            if (i < info.getService().size()) {
                // Reads the private field directly, which is allowed because `Service` is nested
                // in the same top-level class.
                if (info.getService().get(i).is_open == 1) {
                    textViews[i].setVisibility(View.VISIBLE);
                } else {
                    textViews[i].setVisibility(GONE);
                }

            } else {
                textViews[i].setVisibility(View.GONE);
            }
        }
    }


    /**
     * Plain data holder for one doctor item. Nothing here checks fields for null, so callers of
     * `setDoctorInfo` supply the values.
     */
    public static class SearchDoctorItem {
        public static class Service {
            private String name;
            /**
             * Compared against 1 in `setDoctorInfo`, and any other value hides the matching view.
             */
            private int is_open;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIs_open() {
                return is_open;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }
        }

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        private String text;
        private String job_title;
        private String hospital_level;
        private String hospital_name;
        private String speciality;
        private List<Service> service;

        public String getJob_title() {
            return job_title;
        }

        public void setJob_title(String job_title) {
            this.job_title = job_title;
        }

        public String getHospital_level() {
            return hospital_level;
        }

        public void setHospital_level(String hospital_level) {
            this.hospital_level = hospital_level;
        }


        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public List<Service> getService() {
            return service;
        }

        public void setService(List<Service> service) {
            this.service = service;
        }
    }
}
