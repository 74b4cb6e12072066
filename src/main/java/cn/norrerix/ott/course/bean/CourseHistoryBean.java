/*
 * Carries one course history record as seven strings with plain getters and setters. progress and
 * duration stay as text, so any position arithmetic needs a parse first. Keys missing from the
 * response stay null.
 */
package cn.norrerix.ott.course.bean;

/**
 * One entry of apk/history. duration is also the resume position handed to the detail page.
 */
public class CourseHistoryBean {

    private String id;
    private String vid;
    private String type;
    private String title;
    private String image;
    /**
     * Kept apart from duration with no link between them in this class, and neither is checked to
     * be numeric.
     */
    private String progress;
    /**
     * As a string, "300" must be parsed to 300 before it can act as a position, and a null value
     * fails that parse.
     */
    private String duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
