/* Stand-in for the CIBN terminal SDK (cn.cibntv.terminalsdk), which no registry serves:
   only the members this app calls, written for this project. */
package cn.cibntv.terminalsdk.ams;

public interface AmsAuthLisitener {

    /**
     * The licence server answered.
     *
     * @param code 0 or 4001: this terminal may run the app; 4006: the app is disabled here
     */
    void onSuccess(int code, String msg);

    /** The licence server could not be asked. */
    void onError(String msg);
}
