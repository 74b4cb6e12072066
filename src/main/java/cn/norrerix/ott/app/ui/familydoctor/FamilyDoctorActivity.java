/*
 * Switches the content area between two doctor fragments as focus moves between two buttons.
 * initView creates both fragments and the fragment manager, and initListener then attaches focus
 * listeners that rely on them, so initView has to run first. Each time a button gains focus,
 * switchFragment hides every fragment the manager holds and then adds or shows the chosen one in
 * R.id.cl_content.
 */
package cn.norrerix.ott.app.ui.familydoctor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.familydoctor.fragment.FindDoctorFragment;
import cn.norrerix.ott.app.ui.familydoctor.fragment.MyDoctorFragment;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableTextView;

import java.util.List;

public class FamilyDoctorActivity extends AbsBundleActivity {
    private Button btn_my_doctor;
    private Button btn_find_doctor;
    private FindDoctorFragment findDoctorFragment;
    private MyDoctorFragment myDoctorFragment;
    private FragmentManager mFragmentManager;
    private CIBNDrawableTextView tv_address;

    @Override
    protected void initView() {
        btn_my_doctor = findViewById(R.id.btn_my_doctor);
        btn_find_doctor = findViewById(R.id.btn_find_doctor);
        tv_address = findViewById(R.id.tv_address);
        myDoctorFragment = new MyDoctorFragment();
        findDoctorFragment = new FindDoctorFragment();
        mFragmentManager = getSupportFragmentManager();
        // A fixed label text; nothing in this class updates it later.
        tv_address.setText("苏州国际科技园... | 切换");
    }

    @Override
    protected void initListener() {
        // Only gaining focus switches, and losing it does nothing, so a fragment stays visible
        // until the other button takes focus.
        btn_my_doctor.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                switchFragment(myDoctorFragment);
            }
        });
        btn_find_doctor.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                switchFragment(findDoctorFragment);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.family_doctor_layout;
    }

    /**
     * The first switch to a fragment adds it to cl_content, and later switches only show it, so
     * each fragment keeps its state while hidden. Example: my doctor, then find doctor, then my
     * doctor gives add A; hide A, add B; hide A and B, show A.
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        List<Fragment> fragmentList = mFragmentManager.getFragments();
        // Hiding all fragments, the target included, and then showing the target within the same
        // transaction leaves exactly that one visible after commit.
        for (Fragment mFragment : fragmentList) {
            transaction.hide(mFragment);
        }
        if (!fragmentList.contains(targetFragment)) {
            transaction.add(R.id.cl_content, targetFragment);
        } else {
            transaction.show(targetFragment);
        }
        transaction.commit();
    }
}
