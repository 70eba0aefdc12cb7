/*
 * Wraps a single image URL string in a serializable holder whose getter returns whatever the
 * setter last stored, or null before that.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/** UI model: one merchant environment picture. */
public class EnvironmentEntity implements Serializable {

    private String imageURL;

    public EnvironmentEntity() {
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
