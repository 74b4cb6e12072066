/*
 * Drives a partner's channel and its AI-inquiry page through actions, and checks the rendered
 * screen text, the server calls recorded since the last newCalls() and the shared player's state.
 * screen() and textView() come from ScienceTest; device is the shared one set up in AppTest.
 */
package cn.norrerix.ott;

import org.junit.Test;

import cn.norrerix.ott.app.ui.science.activity.PopularScienceVideoDetailAct;
import cn.norrerix.ott.app.ui.thirdparty.activity.ThirdBrandAiInquiryAct;
import cn.norrerix.ott.lib.ui.player.GSYCustomVideoManager;

import static cn.norrerix.ott.ScienceTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A partner's channel (header, videos, specials) and the AI-inquiry page. */
public class PartnerTest extends AppTest {

    @Test
    public void channelShowsItsVideosAndSpecialsAndOpensAVideo() {
        device.action("OPEN_THIRD_PARTY_CONTENT_LIST", "cp1", "");
        String s = screen();
        assertTrue(s, s.contains("tv_title: 心脏健康频道") && s.contains("tv_title: 冠心病急救"));
        ScienceTest.textView("专题").requestFocus();            // the specials tab
        device.settle();
        // Focusing the specials tab alone must request the specials, with the channel's cpid.
        assertTrue(device.newCalls().stream().anyMatch(c -> c.startsWith("epg/content-number/special ") && c.contains("\"cpid\":\"cp1\"")));
        assertTrue(screen(), screen().contains("心血管专题"));
        ScienceTest.textView("视频").requestFocus();
        device.settle();
        android.view.View card = ScienceTest.textView("冠心病急救");
        // The title's TextView has no click listener of its own: climb the parents up to the card
        // view that holds one, then click that.
        while (!card.hasOnClickListeners()) {
            card = (android.view.View) card.getParent();
        }
        card.performClick();
        device.settle();
        assertEquals(PopularScienceVideoDetailAct.class, device.top().getClass());
        // The detail screen loads the clicked video by its id 304 and type 1.
        assertTrue(device.newCalls().contains("epg/popular-science/detail {\"id\":\"304\",\"type\":\"1\"}"));
    }

    @Test
    public void aiInquiryShowsThePartnerAndPlaysItsVideo() {
        device.action("OPEN_THIRD_PARTY_AI_INQUIRY", "1", "");
        assertEquals(ThirdBrandAiInquiryAct.class, device.top().getClass());
        assertTrue(screen(), screen().contains("AI 智能问诊") && screen().contains("健康智能科技"));
        // The partner's video must already be playing right after the page opens, with no key
        // pressed.
        assertTrue(GSYCustomVideoManager.instance().isPlaying());
    }

    @Test
    public void unknownChannelShowsNothing() {
        device.action("OPEN_THIRD_PARTY_CONTENT_LIST", "nobody", "");
        // An unknown cpid still asks for the channel info, but the screen then shows no view named
        // tv_title.
        assertTrue(device.newCalls().contains("epg/content-number/info {\"cpid\":\"nobody\"}"));
        assertTrue(screen(), !screen().contains("tv_title"));
    }
}
