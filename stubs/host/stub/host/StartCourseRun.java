/*
 * The start command's program for the course program (./start --course): as StartRun, in the course
 * process under CourseApplication.
 */
package stub.host;

import org.robolectric.annotation.Config;

@Config(application = CourseProcess.class)
public class StartCourseRun extends StartRun {
}
