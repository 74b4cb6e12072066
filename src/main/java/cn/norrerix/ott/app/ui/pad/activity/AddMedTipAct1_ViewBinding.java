/*
 * Binds views from AddMedTipAct1's layout to the activity's fields and sends clicks on eight views
 * to the activity's single onViewClicked handler, using ButterKnife's Unbinder contract. The
 * constructor must run on the UI thread after the activity's content view is set, because each
 * lookup fails if its id is absent or its view has the wrong type. Each clickable view is also
 * kept in a private field here, so that unbind can detach its listener later. unbind may be called
 * once: it nulls the activity's view fields, removes every listener it set, and a second call
 * throws.
 */
package cn.norrerix.ott.app.ui.pad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bangtv.ott.R;

public class AddMedTipAct1_ViewBinding implements Unbinder {
  /**
   * Held until unbind and nulled there first, so a repeated unbind is detected and throws.
   */
  private AddMedTipAct1 target;

  /**
   * Each of these eight fields keeps a clicked view only so unbind can clear its listener; the
   * complete button is bound to no activity field, so completeRef is its only handle.
   */
  private View selectPeopleRef;
  private View selectGuarderRef;
  private View selectTimeRef;
  private View selectTimeCircleRef;
  private View selectEndTimeRef;
  private View selectStartTimeRef;
  private View addNewMedRef;
  private View completeRef;

  @UiThread
  public AddMedTipAct1_ViewBinding(AddMedTipAct1 target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; calling this before setContentView makes the first required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMedTipAct1_ViewBinding(final AddMedTipAct1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // a TextView, so a layout change surfaces here rather than as a later NullPointerException.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.tv_select_people, "field 'tvSelectPeople' and method 'onViewClicked'");
    target.tvSelectPeople = Utils.castView(view, R.id.tv_select_people, "field 'tvSelectPeople'", TextView.class);
    selectPeopleRef = view;
    // The debouncing listener lets a rapid double tap reach onViewClicked only once; every
    // clickable view shares the same handler, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_guarder, "field 'tvSelectGuarder' and method 'onViewClicked'");
    target.tvSelectGuarder = Utils.castView(view, R.id.tv_select_guarder, "field 'tvSelectGuarder'", TextView.class);
    selectGuarderRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    selectTimeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_time_circle, "field 'tvSelectTimeCircle' and method 'onViewClicked'");
    target.tvSelectTimeCircle = Utils.castView(view, R.id.tv_select_time_circle, "field 'tvSelectTimeCircle'", TextView.class);
    selectTimeCircleRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Start and end time labels are only bound to fields; clicks go through the separate
    // select-start and select-end views below.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_start_time, "field 'tvSelectStartTime' and method 'onViewClicked'");
    target.tvSelectStartTime = Utils.castView(view, R.id.tv_select_start_time, "field 'tvSelectStartTime'", TextView.class);
    selectStartTimeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_end_time, "field 'tvSelectEndTime' and method 'onViewClicked'");
    target.tvSelectEndTime = Utils.castView(view, R.id.tv_select_end_time, "field 'tvSelectEndTime'", TextView.class);
    selectEndTimeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llMedContainer = Utils.findRequiredViewAsType(source, R.id.ll_med_container, "field 'llMedContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_new_med, "field 'tvAddNewMed' and method 'onViewClicked'");
    target.tvAddNewMed = Utils.castView(view, R.id.tv_add_new_med, "field 'tvAddNewMed'", TextView.class);
    addNewMedRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The complete button gets only a click listener, no field, so its lookup message mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    completeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedTipAct1 target = this.target;
    // Reading then nulling target makes unbind one-shot: the first call proceeds and any later
    // call throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSelectPeople = null;
    target.tvSelectGuarder = null;
    target.tvSelectTime = null;
    target.tvSelectTimeCircle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSelectStartTime = null;
    target.tvSelectEndTime = null;
    target.etRemark = null;
    target.llMedContainer = null;
    target.tvAddNewMed = null;

    // The anonymous listeners capture target, so clearing them drops the views' hold on the
    // activity; without this the activity could stay reachable through its own views.
    selectPeopleRef.setOnClickListener(null);
    selectPeopleRef = null;
    selectGuarderRef.setOnClickListener(null);
    selectGuarderRef = null;
    selectTimeRef.setOnClickListener(null);
    selectTimeRef = null;
    selectTimeCircleRef.setOnClickListener(null);
    selectTimeCircleRef = null;
    selectStartTimeRef.setOnClickListener(null);
    selectStartTimeRef = null;
    selectEndTimeRef.setOnClickListener(null);
    selectEndTimeRef = null;
    addNewMedRef.setOnClickListener(null);
    addNewMedRef = null;
    completeRef.setOnClickListener(null);
    completeRef = null;
  }
}
