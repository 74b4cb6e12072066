/*
 * Holds int codes for user operations (search, add, delete) and for content categories.
 */
package cn.norrerix.ott.lib.user;

public class UserApiConstants {
    public static final String NEED_LOGIN_PREFIX = "need_login";


    public static final int OP_SEARCH = 0;
    public static final int OP_ADD = 1;
    public static final int OP_DELETE = 2;

    /**
     * Categories share values in pairs: hospital and plan are 1, video and registration are 2,
     * doctor and consult are 3.
     */
    public static final int CATEGORY_HOSPITAL = 1;
    public static final int CATEGORY_PLAN = 1;

    public static final int CATEGORY_VIDEO = 2;
    public static final int CATEGORY_REGISTRATION = 2;

    public static final int CATEGORY_DOCTOR = 3;
    public static final int CATEGORY_CONSULT = 3;




}
