/*
 * Holds the id, screen name and profile image URL of a Weibo user. The field names follow the JSON
 * keys of the reply, which is why the getters contain underscores. The class is Serializable, so
 * it can be put into an Intent or a Bundle.
 */
package com.spring.spark.sinaapi;

import java.io.Serializable;

/**
 * 微博用户信息（users/show 接口）。
 */
public class SinaUserEntity implements Serializable {

    private String id;
    private String screen_name;
    private String profile_image_url;

    public SinaUserEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }
}
