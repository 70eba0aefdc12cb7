/*
 * Gson model used in both directions for one CMS article. The one-argument constructor sets the id
 * to request, and the reply fills state, message and data. The reply's DataBean holds only text
 * fields (title, author, publication time and body) and no image path.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/** CMS article request (id) and its reply. */
public class DetailsArticleEntity implements Serializable {

    private String id;
    private int state;
    private String message;
    /**
     * Null when the reply has no data, so check it before reading the title or body.
     */
    private DataBean data;

    public DetailsArticleEntity() {
    }

    /**
     * Request form: only id is set, and the reply fields keep their default values.
     */
    public DetailsArticleEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The article; content is HTML. */
    public static class DataBean implements Serializable {

        private String title;
        private String author;
        private String pubTime;
        private String content;

        public DataBean() {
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

        public String getPubTime() {
            return pubTime;
        }

        public void setPubTime(String pubTime) {
            this.pubTime = pubTime;
        }

        /**
         * Raw markup; a plain TextView would show the tags as text, so render it with WebView or
         * Html.fromHtml.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
