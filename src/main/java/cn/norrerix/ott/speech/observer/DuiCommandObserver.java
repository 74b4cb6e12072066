/*
 * Listens for the engine's "open" command and turns its JSON payload into a navigation action.
 * register stores the context used to launch actions and subscribes this object, and unRegister
 * removes it. onCall reads actionName from the payload and then either starts sign-in, forwards a
 * search with keyword and type, or starts the named action directly.
 */
package cn.norrerix.ott.speech.observer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.norrerix.ott.lib.router.ActionManager;

import com.quavador.dui.dds.DDS;
import com.quavador.dui.dsk.duiwidget.CommandObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class DuiCommandObserver implements CommandObserver {

    private static final String COMMAND_OPEN = "open";
    private String TAG = DuiCommandObserver.class.getSimpleName();

    private Context context;

    public DuiCommandObserver() {
    }

    /**
     * Must be called before any command arrives, since onCall launches actions with this stored
     * context.
     */
    public void register(Context context) {
        this.context = context;
        DDS.getInstance().getAgent().subscribe(new String[]{COMMAND_OPEN}, this);
    }

    public void unRegister() {
        DDS.getInstance().getAgent().unSubscribe(this);
    }

    /**
     * 处理command命令
     */
    @Override
    public void onCall(String key, String data) {
        Log.e(TAG, "---CommandObserver---command =" + key + ";  data=" + data);
        // Commands other than "open" are logged and otherwise ignored.
        if (TextUtils.equals(key, COMMAND_OPEN)) {
            try {
                // optString returns an empty string when actionName is absent, which then falls
                // through to the final branch.
                String actionName = new JSONObject(data).optString("actionName");
                if (TextUtils.equals(actionName, "OPEN_SIGN")) {
                    ActionManager.startSignin(context);
                } else if(TextUtils.equals(actionName, "OPEN_SEARCH_RESULT")){
                    // Only keyword and type are copied into a fresh JSON object; absent fields
                    // become empty strings. The action is then started with an empty string as its
                    // second argument.
                    String keyword = new JSONObject(data).optString("keyword");
                    String type = new JSONObject(data).optString("type");
                    JSONObject obj=new JSONObject();
                    obj.put("keyword",keyword);
                    obj.put("type",type);
                    ActionManager.startAction(context,"",actionName,obj.toString());
                }else{
                    ActionManager.startAction(context,actionName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
