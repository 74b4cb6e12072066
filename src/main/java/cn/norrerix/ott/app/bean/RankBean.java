/*
 * Plain holder for one ranking row, filled and read through setters and getters; rank is an int,
 * while score, time and the avatar URL stay text as received.
 */
package cn.norrerix.ott.app.bean;

/**
 * One row of a quiz ranking (answer/rank); time is in seconds.
 */
public class RankBean {
    /**
     * 1 to 3 get a medal.
     */
    private int rank;
    private String userName;
    /**
     * Text, not a number: compared as strings "10" orders before "9", so parse it before ranking
     * or comparing scores.
     */
    private String score;
    private String time;
    private String headImageUrl;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }
}
