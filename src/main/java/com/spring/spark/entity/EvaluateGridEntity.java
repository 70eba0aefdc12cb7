package com.spring.spark.entity;

import java.io.Serializable;

/** UI model: one picture of an evaluation. */
public class EvaluateGridEntity implements Serializable {

    /**
     * One picture per object, so n pictures need n entries.
     */
    private String imgURL;

    public EvaluateGridEntity() {
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }
}
