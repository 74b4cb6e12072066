/*
 * The host's part for the course program under Robolectric: the system starts CourseApplication in
 * the course process ("com.cibnhealth.ott.course"), which BaseApp reads for the app id and the course
 * screens for their own behaviour.
 */
package stub.host;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import org.robolectric.Shadows;

import java.util.Collections;

import cn.norrerix.ott.course.CourseApplication;

public class CourseProcess extends CourseApplication {

    public static final String NAME = "com.cibnhealth.ott.course";

    @Override
    public void onCreate() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.processName = NAME;
        Shadows.shadowOf((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
        super.onCreate();
    }
}
