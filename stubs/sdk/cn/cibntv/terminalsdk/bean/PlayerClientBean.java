/* Stand-in for the CIBN terminal SDK (cn.cibntv.terminalsdk), which no registry serves:
   only the members this app calls, written for this project. */
package cn.cibntv.terminalsdk.bean;

/**
 * Describes the video being played, for the play reports.
 */
public class PlayerClientBean {

    private final String programId;
    private final String seriesId;
    private final String title;
    private final int episode;
    private final String category;
    private final int duration;

    public PlayerClientBean(String programId, String seriesId, String title, int episode,
                            String category, int duration) {
        this.programId = programId;
        this.seriesId = seriesId;
        this.title = title;
        this.episode = episode;
        this.category = category;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "PlayerClientBean{programId=" + programId + ", seriesId=" + seriesId + ", title="
                + title + ", episode=" + episode + ", category=" + category + ", duration="
                + duration + "}";
    }
}
