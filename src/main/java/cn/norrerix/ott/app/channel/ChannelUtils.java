/*
 * Picks the BD and YouMeng service keys for each build flavor. The private FLAVOR constant, set to
 * the family flavor, drives four getters that switch on it. The community flavor gets its own
 * values, and every other flavor falls back to the family ones. The four isXxxChannel checks
 * return fixed booleans and do not read FLAVOR.
 */
package cn.norrerix.ott.app.channel;

public class ChannelUtils {
    public static final String FLAVOR_HEALTH_FAMILY = "health_family";
    public static final String HEALTH_FAMILY_BD_APPID = "YOUR_FAMILY_BD_APP_ID";
    public static final String HEALTH_FAMILY_BD_API_KEY = "YOUR_FAMILY_BD_API_KEY";
    public static final String HEALTH_FAMILY_BD_SECRET_KEY = "YOUR_FAMILY_BD_SECRET_KEY";
    public static final String HEALTH_FAMILY_YOUMENG_APPKEY = "YOUR_FAMILY_UMENG_APP_KEY";

    public static final String FLAVOR_HEALTH_COMMUNITY = "health_community";
    public static final String HEALTH_COMMUNITY_BD_APPID = "YOUR_COMMUNITY_BD_APP_ID";
    public static final String HEALTH_COMMUNITY_BD_API_Key = "YOUR_COMMUNITY_BD_API_KEY";
    public static final String HEALTH_COMMUNITY_BD_SECRET_KEY = "YOUR_COMMUNITY_BD_SECRET_KEY";
    public static final String HEALTH_COMMUNITY_YOUMENG_APPKEY = "YOUR_COMMUNITY_UMENG_APP_KEY";

    /**
     * The hospital and public flavors have no key constants, so with either one as FLAVOR the
     * getters would return the family values.
     */
    public static final String FLAVOR_HEALTH_HOSPITAL = "health_hospital";

    public static final String FLAVOR_HEALTH_PUBLIC = "health_public";

    // build flavor of this package
    private static final String FLAVOR = FLAVOR_HEALTH_FAMILY;


    public static String getBDAppID(){


        // A switch on a String compares with equals, so FLAVOR must match a flavor name exactly,
        // case included.
        switch (FLAVOR){
            case FLAVOR_HEALTH_FAMILY:
                return HEALTH_FAMILY_BD_APPID;
            case FLAVOR_HEALTH_COMMUNITY:
                return HEALTH_COMMUNITY_BD_APPID;
                // Any flavor other than family or community, including an unknown one, lands here
                // and gets the family app ID.
                default:
                    return HEALTH_FAMILY_BD_APPID;
        }
    }

    public  static  String getBDAppApiKey(){
        switch (FLAVOR){
            case FLAVOR_HEALTH_FAMILY:
                return HEALTH_FAMILY_BD_API_KEY;
            case FLAVOR_HEALTH_COMMUNITY:
                return HEALTH_COMMUNITY_BD_API_Key;
            default:
                return HEALTH_FAMILY_BD_API_KEY;
        }
    }

    public static String getBDAppSecretKey(){
        switch (FLAVOR){
            case FLAVOR_HEALTH_FAMILY:
                return HEALTH_FAMILY_BD_SECRET_KEY;
            case FLAVOR_HEALTH_COMMUNITY:
                return HEALTH_COMMUNITY_BD_SECRET_KEY;
            default:
                return HEALTH_FAMILY_BD_SECRET_KEY;
        }
    }

    public static String getYouMengAppKey(){
        switch (FLAVOR){
            case FLAVOR_HEALTH_FAMILY:
                return HEALTH_FAMILY_YOUMENG_APPKEY;
            case FLAVOR_HEALTH_COMMUNITY:
                return HEALTH_COMMUNITY_YOUMENG_APPKEY;
            default:
                return HEALTH_FAMILY_YOUMENG_APPKEY;
        }
    }

    /**
     * 是否为个人健康版本
     */
    public static boolean isFamilyChannel(){
        // This returns true whatever FLAVOR holds. Changing FLAVOR alone leaves this check and the
        // three below it unchanged.
        return true;
    }

    /**
     * 是否为社区版本
     */
    public static boolean isCommunityChannel(){
        return false;
    }

    /**
     * 是否为公共健康版本
     */
    public static boolean isPulicChannel(){
        return false;
    }

    /**
     * 是否为医院版本
     */
    public static boolean isHospitalChannel(){
        return false;
    }



}
