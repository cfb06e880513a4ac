/*
 * A user's id, name and email, convertible to and from JSON with Gson.
 */
package com.project.gugu.music.service.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class UserInfoModel implements Serializable {
    private String id;
    private String name;
    private String email;

    public UserInfoModel(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    public static UserInfoModel fromJson(String json) {
        // Fields absent from the JSON stay null, and malformed JSON makes Gson throw.
        return new Gson().fromJson(json, UserInfoModel.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
