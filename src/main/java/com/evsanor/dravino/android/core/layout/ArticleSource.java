/*
 * Holds an article's author details and creation date. The object is filled either by Gson through
 * the annotated fields or by fromJson, which reads the JSON object's "author" child and "date"
 * value. Getters expose the stored values, and two formatters render the creation date: one uses
 * the device's medium date format, the other a pattern and locale given by the caller.
 */
package com.evsanor.dravino.android.core.layout;

import android.text.format.DateFormat;

import app.di.AppContainer;

import app.issue.ImageRegion;

import utils.ColorListParser;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Log2;

import json.JsonUtils;

public class ArticleSource {

    @SerializedName("ChannelId")
    @Expose
    private String channelId;

    @SerializedName("CreatorName")
    @Expose
    private String creatorName;

    @SerializedName("Created")
    @Expose
    private Date created;

    @SerializedName("IconUrl")
    @Expose
    private String iconUrl;

    /**
     * Returns null when the object has no "author" child. Otherwise any missing author value stays
     * null, and a date that is missing or fails to parse leaves created null; a parse failure is
     * only logged.
     */
    public static ArticleSource fromJson(JsonObject jObject) {
        ArticleSource articleSource = null;
        JsonObject jAuthor = JsonUtils.getJsonObject(jObject, "author");
        if (jAuthor != null) {
            String creatorName = JsonUtils.getString(jAuthor, "name", null);
            String channelId = JsonUtils.getString(jAuthor, "profileId", null);
            String iconUrl = JsonUtils.getString(jAuthor, "imageId", null);
            articleSource = new ArticleSource();
            articleSource.channelId = channelId;
            articleSource.creatorName = creatorName;
            // The stored icon URL is whatever ImageRegion.buildRegionUrl returns for the base URL
            // and the raw imageId, so the imageId itself is not kept.
            articleSource.iconUrl = ImageRegion.buildRegionUrl(ImageRegion.getBaseUrl(), iconUrl);
            String dateString = JsonUtils.getString(jObject, "date", null);
            if (dateString != null) {
                try {
                    articleSource.created = ColorListParser.parse(dateString);
                } catch (Exception e) { Log2.log(e); }
            }
        }
        return articleSource;
    }

    public final String getChannelId() {
        return channelId;
    }

    /**
     * Uses the application context held by AppContainer, so an AppContainer instance must already
     * exist, and created must be set before this is called.
     */
    public final String formatDate() {
        return DateFormat
                .getMediumDateFormat(AppContainer.getExistingInstance().appContext)
                .format(created);
    }

    public final Date getCreated() {
        return created;
    }

    /**
     * Builds a new SimpleDateFormat on each call from the caller's pattern and locale, so no
     * formatter is shared between calls.
     */
    public final String formatCreated(String pattern, Locale locale) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
        return dateFormat.format(created);
    }

    public final String getCreatorName() {
        return creatorName;
    }

    /** The source's display name: its creator's name. */
    public final String getName() {
        return creatorName;
    }

    public final String getIconUrl() {
        return iconUrl;
    }
}
