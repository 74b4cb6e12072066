/*
 * Shows one doctor's card: name, department, job title, hospital name and hospital level, taken
 * from a DoctorEntity. The card's layout is inflated into itself, and its text views are then
 * bound through ButterKnife. Focus changes scale the card through ScaleAnimationSupport. While the
 * card holds focus, a white outline is drawn over its children. The outline rectangle is worked
 * out once from the first focused draw and then reused.
 */
package cn.norrerix.ott.medical.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bangtv.ott.R;
import cn.norrerix.ott.lib.ui.widget.EgeShakeAnimationSupport;
import cn.norrerix.ott.lib.ui.widget.ScaleAnimationSupport;
import cn.norrerix.ott.medical.bean.DoctorEntity;

public class MedicalScaleDoctorView extends RelativeLayout {

    /**
     * These views are filled by ButterKnife.bind in init. They exist only after the layout has
     * been inflated.
     */
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_job_title)
    TextView tvJobTitle;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_hospital_level)
    TextView tvHospitalLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    private Unbinder unbinder;
    private EgeShakeAnimationSupport edgShakeAnimationSupport;
    private Paint paint;
    /**
     * Mirrors the last focus change. dispatchDraw reads it to decide whether to draw the outline.
     */
    private boolean hasFocus;
    /**
     * Stays empty until the first focused draw fills it from the clip bounds. After that it is not
     * recomputed.
     */
    private Rect rect;

    public MedicalScaleDoctorView(@NonNull Context context) {
        this(context, null);
    }

    public MedicalScaleDoctorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MedicalScaleDoctorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setFocusable(true);
        edgShakeAnimationSupport = new EgeShakeAnimationSupport(this);
        // The layout is inflated before ButterKnife.bind runs, because binding looks up the child
        // views by id and needs them to exist.
        LayoutInflater.from(getContext()).inflate(cn.norrerix.ott.medical.R.layout.medical_doctor_vlt, this, true);

        paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is 2 pixels, and the style is outline only, so the card content stays
        // visible inside the border.
        paint.setStrokeWidth(2);

        rect = new Rect();
        unbinder = ButterKnife.bind(this);
    }

    /**
     * A null doctor leaves whatever text the views already show.
     */
    public void setDoctor(DoctorEntity doctor) {
        if (doctor != null) {
            tvName.setText(doctor.getName());
            tvDepartment.setText(doctor.getDepname());
            tvJobTitle.setText(doctor.getJob_title());
            tvHospitalName.setText(doctor.getHospital_name());
            tvHospitalLevel.setText(doctor.getHospital_level());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so that the outline is painted on top of them.
        super.dispatchDraw(canvas);
        if (hasFocus) {
            if (this.rect.isEmpty()) {
                canvas.getClipBounds(rect);
                // The right and bottom edges are pulled in by one pixel so the stroke stays within
                // the clip. For example, clip bounds 0,0,300,200 become 0,0,299,199.
                rect.bottom -= 1;
                rect.right -= 1;
            }
            canvas.drawRect(this.rect, paint);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            hasFocus = true;
            // On gaining focus the card is scaled, and invalidate forces a redraw so the outline
            // appears. On losing focus, any shake animation is ended first, the card is scaled
            // back, and a redraw removes the outline.
            ScaleAnimationSupport.scaleToDefaultSize(this);
            invalidate();
        } else {
            hasFocus = false;
            if (edgShakeAnimationSupport != null) {
                edgShakeAnimationSupport.endShakeAnimator();
            }
            ScaleAnimationSupport.scaleToSelfSize(this);
            invalidate();
        }
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        // unbind is only called once, because the unbinder is cleared afterwards. The binding's
        // unbind throws if it is called a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
