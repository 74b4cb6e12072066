package cn.norrerix.ott.medical.bean;

import java.util.List;

/**
 * Response of subject/list: the plan banners (top) and recommended doctors (bottom).
 */
public class SickNessListEntity {

    private List<SickPageItem.InfoTopBean> top;
    private List<DoctorEntity> bottom;

    public List<SickPageItem.InfoTopBean> getTop() {
        return top;
    }

    public void setTop(List<SickPageItem.InfoTopBean> top) {
        this.top = top;
    }

    public List<DoctorEntity> getBottom() {
        return bottom;
    }

    public void setBottom(List<DoctorEntity> bottom) {
        this.bottom = bottom;
    }

    /**
     * One row of the page, built by the client: itemType 1 is a pair of banners, 2 the title row,
     * 3 the doctor row.
     */
    public static class SickPageItem {

        private int itemType;
        private List<InfoTopBean> topBeans;
        private List<DoctorEntity> bottom;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public List<InfoTopBean> getTopBeans() {
            return topBeans;
        }

        public void setTopBeans(List<InfoTopBean> topBeans) {
            this.topBeans = topBeans;
        }

        public List<DoctorEntity> getBottom() {
            return bottom;
        }

        public void setBottom(List<DoctorEntity> bottom) {
            this.bottom = bottom;
        }

        /**
         * One plan banner; pid opens the plan.
         */
        public static class InfoTopBean {

            private String pid;
            private String img;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
