/*
 * The object held in a SearchContentEntity ext when its type is 6, with image, title, author and
 * content as text.
 */
package cn.norrerix.ott.app.bean;

/**
 * ext of a consult result.
 */
public class SearchConsultEntity {
    /**
     * No field has a default, so any value left out of the ext JSON stays null.
     */
    private String image;
    private String title;
    private String author;
    private String content;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
