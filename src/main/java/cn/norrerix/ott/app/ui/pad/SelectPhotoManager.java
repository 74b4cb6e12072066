/*
 * Lets a pad screen take an image from the camera or a content picker and hands the resulting Uri
 * to a one-shot listener. One shared instance keeps the listener, the activity and the camera
 * output Uri between showSelectPhotoDialog and the host activity's onActivityResult. The host must
 * forward that callback here. A cancelled request or a delivered Uri clears the stored state, so
 * each dialog serves one selection.
 */
package cn.norrerix.ott.app.ui.pad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import cn.norrerix.ott.app.ui.pad.dialog.SelectPhotoDialog;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.utils.FileUtils;

public class SelectPhotoManager {
    private SelectPhotoDialog selectPhotoDialog;

    /**
     * These are the request codes. PHOTO_ALBUM only tags the dialog's album choice; the picker
     * itself is launched, and answered, under CHOOSE_PICTURE.
     */
    protected final int TAKE_A_PICTURE = 1;
    protected final int PHOTO_ALBUM = 3;
    protected final int CHOOSE_PICTURE = 4;

    protected ProgressDialog loadingDialog = null;

    private SelectListener selectListener;
    private Activity activity;
    /**
     * The camera output file is chosen before the camera is launched. With EXTRA_OUTPUT set the
     * photo goes to this file, so onActivityResult uses this Uri instead of the returned intent.
     */
    private Uri uriCamera;

    public interface SelectListener {
        public void select(Uri uri);
    }

    /**
     * The JVM creates the single instance once, when getInstance first loads this holder class.
     */
    private static final class SelectPhotoManagerHolder {
        private static final SelectPhotoManager selectPhotoManager = new SelectPhotoManager();
    }

    private SelectPhotoManager() {
    }

    public static SelectPhotoManager getInstance() {
        return SelectPhotoManagerHolder.selectPhotoManager;
    }

    public void showSelectPhotoDialog(final Activity activity, SelectListener selectListener) {
        this.selectListener = selectListener;
        this.activity = activity;
        selectPhotoDialog = new SelectPhotoDialog(activity, new SelectPhotoDialog.SelectListener() {
            @Override
            public void choosePhoto() {
                select(PHOTO_ALBUM, activity);
            }

            @Override
            public void takePhoto() {
                select(TAKE_A_PICTURE, activity);
            }
        });
        selectPhotoDialog.show();
    }

    private void select(int type, Activity activity) {
        if (type == TAKE_A_PICTURE) {
            // 只有已获得相机权限时才拍照
            if (activity.getPackageManager().checkPermission("android.permission.CAMERA", AppManager.getApplication().getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // Each shot gets a new file under /sdcard/healthchina, named by the current
                // millisecond time, for example 1700000000000.png.
                uriCamera = Uri.fromFile(FileUtils.createFile("/sdcard/healthchina/" + System.currentTimeMillis() + ".png"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriCamera);
                activity.startActivityForResult(intent, TAKE_A_PICTURE);
            }
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(intent, CHOOSE_PICTURE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel from either flow drops the stored listener, so it is never called for that
        // request.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == CHOOSE_PICTURE || requestCode == TAKE_A_PICTURE) {
                release();
            }
            return;
        }
        switch (requestCode) {
            case CHOOSE_PICTURE:
                if (data == null) {
                    release();
                    return;
                }
                final Uri fileUri = data.getData();
                if (fileUri != null) {
                    compressImage(fileUri);
                }
                break;
            case TAKE_A_PICTURE:
                if (uriCamera != null) {
                    compressImage(uriCamera);
                }
                break;
        }
    }

    private void compressImage(Uri uri) {
        if (uri == null) {
            return;
        }
        // The listener is copied out before release nulls the field, so it can still be called
        // once afterwards.
        SelectListener listener = selectListener;
        release();
        if (null != listener) {
            listener.select(uri);
        }
    }

    private void release() {
        selectListener = null;
        activity = null;
        selectPhotoDialog = null;
    }
}
