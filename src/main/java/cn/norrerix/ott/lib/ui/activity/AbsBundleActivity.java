package cn.norrerix.ott.lib.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.Locale;

/**
 * Base of the routed screens. RouterImpl.navigate puts the extras id, action and actionParam;
 * they are read before the init hooks run, and again when a new intent arrives (subclasses that
 * override onNewIntent call super first and then re-run their hooks).
 */
public abstract class AbsBundleActivity extends AbsHealthActivity {

    /**
     * The "id" extra as it was delivered.
     */
    protected String id;
    /**
     * The "id" extra too, as the screen's working key: a screen may replace it (MedicalInquiryAct
     * stores the order code it gets back), while {@link #id} keeps the delivered value.
     */
    protected String id_2;
    /**
     * The "actionParam" extra: free text, a JSON string or a "a-b-c" list, as the screen expects.
     */
    protected String params;
    /**
     * Section named by the action: the word after "OPEN_", lower case. OPEN_TAIJI_PLAN_DETAIL
     * gives "taiji", OPEN_YOGA_DETAIL gives "yoga". Empty when the action has no such word.
     */
    protected String urlPrefix = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        readExtras(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readExtras(intent);
    }

    private void readExtras(Intent intent) {
        id = intent.getStringExtra("id");
        id_2 = id;
        params = intent.getStringExtra("actionParam");
        urlPrefix = prefixOf(intent.getStringExtra("action"));
    }

    private static String prefixOf(String action) {
        if (action == null || !action.startsWith("OPEN_")) {
            return "";
        }
        String rest = action.substring("OPEN_".length());
        int end = rest.indexOf('_');
        return (end < 0 ? rest : rest.substring(0, end)).toLowerCase(Locale.ROOT);
    }
}
