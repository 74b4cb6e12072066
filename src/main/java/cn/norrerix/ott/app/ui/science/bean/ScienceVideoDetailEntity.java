/*
 * Data holder for the detail response of one video. It holds the video itself in Content, its
 * series as VideoList entries, and six lists of related items in the shared SearchContentEntity
 * shape, one per kind: video, plan, doctor, hospital, subject and news.
 * PopularScienceVideoIntroductionAct parses Content on its own from a JSON string, so Content's
 * field names are also the keys that string must use.
 */
package cn.norrerix.ott.app.ui.science.bean;

import cn.norrerix.ott.app.bean.SearchContentEntity;

import java.util.List;

/**
 * A popular science video with its series and recommendations (popular-science/detail).
 */
public class ScienceVideoDetailEntity {
    /**
     * The video itself; its title, issue_time, provider_logo and intro feed the introduction
     * screen.
     */
    private Content content;
    /**
     * Series entries, each carrying its own vid.
     */
    private List<VideoList> list;
    /**
     * Related items by kind; all six lists share SearchContentEntity, so one kind can be handled
     * like another.
     */
    private List<SearchContentEntity> video;
    private List<SearchContentEntity> plan;
    private List<SearchContentEntity> doctor;
    private List<SearchContentEntity> hospital;
    private List<SearchContentEntity> subject;
    /**
     * Like the other lists, it stays null when its key is absent from the JSON.
     */
    private List<SearchContentEntity> news;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public List<VideoList> getList() {
        return list;
    }

    public void setList(List<VideoList> list) {
        this.list = list;
    }

    public List<SearchContentEntity> getVideo() {
        return video;
    }

    public void setVideo(List<SearchContentEntity> video) {
        this.video = video;
    }

    public List<SearchContentEntity> getPlan() {
        return plan;
    }

    public void setPlan(List<SearchContentEntity> plan) {
        this.plan = plan;
    }

    public List<SearchContentEntity> getDoctor() {
        return doctor;
    }

    public void setDoctor(List<SearchContentEntity> doctor) {
        this.doctor = doctor;
    }

    public List<SearchContentEntity> getHospital() {
        return hospital;
    }

    public void setHospital(List<SearchContentEntity> hospital) {
        this.hospital = hospital;
    }

    public List<SearchContentEntity> getSubject() {
        return subject;
    }

    public void setSubject(List<SearchContentEntity> subject) {
        this.subject = subject;
    }

    public List<SearchContentEntity> getNews() {
        return news;
    }

    public void setNews(List<SearchContentEntity> news) {
        this.news = news;
    }

    public static class Content {
        private String title;
        /**
         * Issue time kept as the server's string; the introduction screen shows it without
         * formatting.
         */
        private String issue_time;
        /**
         * Logo address handed to ImageUtils.loadImage; when it is empty or null, the introduction
         * screen hides its image view.
         */
        private String provider_logo;
        private String intro;
        /**
         * play_url and image travel in the same JSON when Content is passed to the introduction
         * screen, which ignores them.
         */
        private String play_url;
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIssue_time() {
            return issue_time;
        }

        public void setIssue_time(String issue_time) {
            this.issue_time = issue_time;
        }

        public String getProvider_logo() {
            return provider_logo;
        }

        public void setProvider_logo(String provider_logo) {
            this.provider_logo = provider_logo;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * One video of the series.
     */
    public static class VideoList {
        /**
         * vid identifies this entry within the series list.
         */
        private String vid;
        private String title;
        private String intro;
        /**
         * issue_time has the same name and string type as in Content.
         */
        private String issue_time;
        private String image;
        /**
         * Duration is a string, not a number, so any arithmetic needs parsing first.
         */
        private String duration;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIssue_time() {
            return issue_time;
        }

        public void setIssue_time(String issue_time) {
            this.issue_time = issue_time;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
