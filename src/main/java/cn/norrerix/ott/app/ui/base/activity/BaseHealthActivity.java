package cn.norrerix.ott.app.ui.base.activity;

import cn.norrerix.ott.lib.ui.activity.BaseActivity;

/**
 * Subclass of BaseActivity with no members of its own.
 */
public class BaseHealthActivity extends BaseActivity {

}
