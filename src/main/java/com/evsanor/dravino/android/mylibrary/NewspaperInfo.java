package com.evsanor.dravino.android.mylibrary;

import android.os.Parcel;
import android.os.Parcelable;

import app.access.Period2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names one issue of a newspaper to open or show: its cid and issue date, the service that
 * offers it, and optionally the article, page or title to open it at.
 */
public class NewspaperInfo implements Parcelable {
    /** Restores what writeToParcel wrote, in the same order. */
    public static final Parcelable.Creator<NewspaperInfo> CREATOR = new Parcelable.Creator<NewspaperInfo>() {
        @Override
        public NewspaperInfo createFromParcel(Parcel in) {
            NewspaperInfo info = new NewspaperInfo();
            info.cid = in.readString();
            long date = in.readLong();
            info.issueDate = date == Long.MIN_VALUE ? null : new Date(date);
            info.serviceName = in.readString();
            int schedule = in.readInt();
            info.scheduleType = schedule < 0 ? null : Period2.values()[schedule];
            info.title = in.readString();
            info.articleId = in.readString();
            info.slug = in.readString();
            info.pageNumber = in.readInt();
            return info;
        }

        @Override
        public NewspaperInfo[] newArray(int size) {
            return new NewspaperInfo[size];
        }
    };

    public String cid;
    public Date issueDate;
    public String serviceName;
    public Period2 scheduleType;
    public String title;
    public String articleId;
    public String slug;
    public int pageNumber;

    public static NewspaperInfo create(String cid) {
        NewspaperInfo info = new NewspaperInfo();
        info.cid = cid;
        return info;
    }

    public static NewspaperInfo create(String cid, Date issueDate) {
        NewspaperInfo info = create(cid);
        info.issueDate = issueDate;
        return info;
    }

    /**
     * Reads an issue key: the cid, the issue date as yyyyMMdd, then a 14-digit edition part
     * (e.g. "9d16" + "20180501" + "00000000001001"). Null when the key is too short or its date
     * does not parse.
     */
    public static NewspaperInfo fromIssueKey(String issueKey) {
        if (issueKey == null || issueKey.length() <= 22) {
            return null;
        }
        int dateStart = issueKey.length() - 22;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            format.setLenient(false);
            Date date = format.parse(issueKey.substring(dateStart, dateStart + 8));
            return create(issueKey.substring(0, dateStart), date);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A missing date is written as Long.MIN_VALUE and a missing schedule as -1. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeLong(issueDate != null ? issueDate.getTime() : Long.MIN_VALUE);
        dest.writeString(serviceName);
        dest.writeInt(scheduleType != null ? scheduleType.ordinal() : -1);
        dest.writeString(title);
        dest.writeString(articleId);
        dest.writeString(slug);
        dest.writeInt(pageNumber);
    }
}
