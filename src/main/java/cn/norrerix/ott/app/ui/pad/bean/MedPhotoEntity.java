/*
 * Pairs an optional image Uri with a flag that marks the entry as an add icon rather than a photo.
 * It holds no logic.
 */
package cn.norrerix.ott.app.ui.pad.bean;

import android.net.Uri;

public class MedPhotoEntity {

    private boolean isAddIcon;
    private Uri uri;

    public boolean isAddIcon() {
        return isAddIcon;
    }

    public void setAddIcon(boolean addIcon) {
        isAddIcon = addIcon;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
