package cn.norrerix.ott.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Product detail of the old market screens; code 1 means OK. The answer has no HttpResult envelope.
 */
public class MarketDetailBean {
    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private List<LeftEntity> left;
        private List<RightEntity> right;
        private DetailEntity detail;

        public List<LeftEntity> getLeft() {
            return left;
        }

        public void setLeft(List<LeftEntity> left) {
            this.left = left;
        }

        public List<RightEntity> getRight() {
            return right;
        }

        public void setRight(List<RightEntity> right) {
            this.right = right;
        }

        public DetailEntity getDetail() {
            return detail;
        }

        public void setDetail(DetailEntity detail) {
            this.detail = detail;
        }

        /**
         * A recommendation; action names the screen a click opens.
         */
        public static class LeftEntity {
            private String image;
            private String action;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }
        }

        /**
         * Another product.
         */
        public static class RightEntity {
            private String id;
            private String image;
            private String name;
            private String price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * The product itself. It travels to the order screens as a Serializable extra.
         */
        public static class DetailEntity implements Serializable {
            private String id;
            private String name;
            private String price;
            private String tel;
            /**
             * 1: path is an image, 2: path is a video.
             */
            private int type;
            private String path;
            private String poster;
            private String pic_left;
            private String pic_right;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public String getPic_left() {
                return pic_left;
            }

            public void setPic_left(String pic_left) {
                this.pic_left = pic_left;
            }

            public String getPic_right() {
                return pic_right;
            }

            public void setPic_right(String pic_right) {
                this.pic_right = pic_right;
            }
        }
    }
}
