/*
 * Gson model used in both directions for CMS lists. The three-argument constructor fills the
 * request fields code, pageIndex and pageSize, and the server reply fills state, message and the
 * item list. Paging values are strings, so callers pass text such as "1" and "10" rather than
 * numbers. Each DataBean is one CMS item carrying its title, digest, image path, link, author and
 * body.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/** CMS list request (code, pageIndex, pageSize) and its reply of CMS items. */
public class BannerListEntity implements Serializable {

    private String code;
    private String pageIndex;
    private String pageSize;
    private int state;
    private String message;
    /**
     * Null when the reply has no data field, so check it before iterating.
     */
    private List<DataBean> data;

    public BannerListEntity() {
    }

    /**
     * Request form: state, message and data keep their default values here.
     */
    public BannerListEntity(String code, String pageIndex, String pageSize) {
        this.code = code;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One CMS item; type "0".."4" decides what a tap opens. */
    public static class DataBean implements Serializable {

        private String id;
        private String title;
        private String astitle;
        private String digest;
        /**
         * Relative path, joined to Constant.BASE_URL before display.
         */
        private String filePath;
        /**
         * Kept as text, so checks must compare strings with equals, e.g. "2".equals(type), not
         * integers.
         */
        private String type;
        private String linkUrl;
        /**
         * Publication time exactly as the server formats it; this class does not parse it.
         */
        private String pubTime;
        private String author;
        private String content;

        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAstitle() {
            return astitle;
        }

        public void setAstitle(String astitle) {
            this.astitle = astitle;
        }

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getPubTime() {
            return pubTime;
        }

        public void setPubTime(String pubTime) {
            this.pubTime = pubTime;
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
}
