/*
 * Opens the news video screen through its action and checks that each of its two lists holds 40
 * items, that focus starts in the category column and that D-pad right moves it to the video
 * column.
 */
package cn.norrerix.ott;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.news.activity.NewsVideoAct;

import static org.junit.Assert.assertEquals;

/** The news video screen opens with its category and video columns (the code loads no data). */
public class NewsVideoTest extends AppTest {

    @Test
    public void screenOpensWithItsColumnsAndTheDpadMoves() {
        device.action("OPEN_NEWS_VIDEO_LIST", "", "");
        assertEquals(NewsVideoAct.class, device.top().getClass());
        assertEquals(40, ((RecyclerView) device.find("recv_categroy")).getAdapter().getItemCount());
        assertEquals(40, ((RecyclerView) device.find("recv_videos")).getAdapter().getItemCount());
        // The focused view is a list item, so its parent is the RecyclerView whose id is compared.
        assertEquals(R.id.recv_categroy, ((View) device.focused().getParent()).getId());
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.recv_videos, ((View) device.focused().getParent()).getId());
    }
}
