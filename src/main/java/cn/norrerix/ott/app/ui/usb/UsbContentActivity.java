/*
 * Lets the user walk the folders of a USB path, given as the "usbPath" extra, one folder at a time
 * in a ListView. Opening a folder pushes the shown folder onto a stack and swaps in a new adapter
 * for the chosen one. Back pops that stack and leaves the activity only once the stack is empty.
 * Choosing a file hands it to the full-screen player when it is a video, and shows a toast with
 * its name either way.
 */
package cn.norrerix.ott.app.ui.usb;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.base.activity.LopperFullScreenPlayerActivity;
import cn.norrerix.ott.app.utils.MediaFileUtil;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.NoSuchElementException;

/**
 * 遍历Usb文件
 */
public class UsbContentActivity extends AbsBundleActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * Stack of folders to return to, with the newest on top; empty means the starting folder is
     * shown.
     */
    private Deque<File> dirs = new ArrayDeque<File>();
    UsbFileListAdapter adapter;
    String usbPath;

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void initData() {
        // The extra must be present, because new File(null) throws a NullPointerException.
        usbPath = getIntent().getStringExtra("usbPath");
        File file = new File(usbPath);
        adapter = new UsbFileListAdapter(this, file);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usb_content;
    }


    @Override
    public void onItemClick(AdapterView<?> parent,
                            final View view, int position, long id) {
        if (adapter == null) {
            return;
        }

        File entry = adapter.getItem(position);

        try {

            if (entry.isDirectory()) {
                // Push before replacing the adapter, since the old adapter is the only holder of
                // the folder being left.
                dirs.push(adapter.getCurrentDir());
                adapter = new UsbFileListAdapter(this, entry);
                listView.setAdapter(adapter);
            } else {

                playVideo(entry);

                AppManager.getInstance();
                ToastUtils.show(AppManager.getApplication(), entry.getName());

            }
        } catch (IOException e) {
            Log.e("tag", "error staring to copy!", e);
        }
    }

    private void playVideo(File entry) throws IOException {
        // Files that MediaFileUtil does not class as video are not opened, and only the toast
        // follows.
        if (MediaFileUtil.isVideoFileType(entry.getAbsolutePath())) {
            Log.e("tag", "----entry.getPath()= " + entry.getPath());
            Intent intent = new Intent(this, LopperFullScreenPlayerActivity.class);
            intent.putExtra("filepath", entry.getPath());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // ArrayDeque.pop throws NoSuchElementException when empty. That signals the starting
            // folder is shown, so back falls through to closing the activity.
            File parent = dirs.pop();
            adapter = new UsbFileListAdapter(this, parent);
            listView.setAdapter(adapter);
        } catch (NoSuchElementException e) {
            super.onBackPressed();
        }
    }

}
