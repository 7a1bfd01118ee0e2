package com.evsanor.dravino.android.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsanor.dravino.android.iap.IapProduct;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The server's answer to a get-issues (order) request: the issue element's attributes
 * ({@link #properties}, e.g. "result", "cid", "issue-date", "issue-title", "price"), the store
 * product ids (skus) it may be bought with, bundle products, and the flags of the order.
 */
public class GetIssuesResponse implements Parcelable {

    public static final Parcelable.Creator<GetIssuesResponse> CREATOR = new Parcelable.Creator<GetIssuesResponse>() {
        @Override
        public GetIssuesResponse createFromParcel(Parcel in) {
            return new GetIssuesResponse(in);
        }

        @Override
        public GetIssuesResponse[] newArray(int size) {
            return new GetIssuesResponse[size];
        }
    };

    public HashMap<String, String> properties;
    public List<String> skus;
    public List<?> bundles;
    public Service service;
    public boolean streamPages;
    public boolean skipQueue;
    public boolean downloadOnly;
    public Map<String, ?> skuDetails;
    public List<IapProduct> iapProducts = new ArrayList<>();
    public boolean restricted;
    public boolean purchased;
    public boolean includeSupplements;
    public boolean skipDownload;
    public boolean autoDownload;
    public boolean downloadEnabled = true;
    public String currency;
    public String issueCid;
    public Date issueDate;
    /** Display options of the order screen, read from the response attributes. */
    public final Settings settings = new Settings();

    /** Order-screen options the server sends as attributes of the issue element. */
    public final class Settings {
        /** True when the server asks to offer only the featured subscription plans ("1"). */
        public boolean showFeaturedOnly() {
            return properties != null && "1".equals(properties.get("show-featured-only"));
        }
    }

    /** An empty response for the payment screens opened without an order: the current service's. */
    public GetIssuesResponse() {
        this(new HashMap<String, String>(), null, null, app.session.AppSession.getCurrentService(), false, false, false, null);
    }

    public GetIssuesResponse(Map<String, String> properties, List<String> skus, List<?> bundles, Service service,
                             boolean streamPages, boolean skipQueue, boolean downloadOnly, Map<String, ?> skuDetails) {
        this.properties = properties != null ? new HashMap<>(properties) : new HashMap<String, String>();
        this.skus = new ArrayList<String>();
        // get-issues hands in its products (IapProduct) here: they are the offered products, their store ids the skus.
        for (Object sku : skus != null ? skus : new ArrayList<String>()) {
            if (sku instanceof IapProduct) {
                this.iapProducts.add((IapProduct) sku);
                this.skus.add(((IapProduct) sku).productId);
            } else {
                this.skus.add((String) sku);
            }
        }
        this.bundles = bundles;
        this.service = service;
        this.streamPages = streamPages;
        this.skipQueue = skipQueue;
        this.downloadOnly = downloadOnly;
        this.skuDetails = skuDetails;
        this.issueCid = this.properties.get("cid");
        this.issueDate = parseDate(this.properties.get("issue-date"));
    }

    protected GetIssuesResponse(Parcel in) {
        this.properties = new HashMap<>();
        in.readMap(this.properties, String.class.getClassLoader());
        this.skus = new ArrayList<>();
        in.readStringList(this.skus);
        this.service = in.readParcelable(Service.class.getClassLoader());
        this.streamPages = in.readInt() != 0;
        this.skipQueue = in.readInt() != 0;
        this.downloadOnly = in.readInt() != 0;
        this.restricted = in.readInt() != 0;
        this.purchased = in.readInt() != 0;
        this.includeSupplements = in.readInt() != 0;
        this.skipDownload = in.readInt() != 0;
        this.autoDownload = in.readInt() != 0;
        this.downloadEnabled = in.readInt() != 0;
        this.currency = in.readString();
        this.issueCid = in.readString();
        long date = in.readLong();
        this.issueDate = date != Long.MIN_VALUE ? new Date(date) : null;
    }

    private static Date parseDate(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public String getCid() {
        return properties.get("cid");
    }

    public String getIssueCid() {
        return issueCid;
    }

    public void setIssueCid(String issueCid) {
        this.issueCid = issueCid;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public String getTitle() {
        return properties.get("title");
    }

    public String getIssueTitle() {
        return properties.get("issue-title");
    }

    public String getPrice() {
        return properties.get("price");
    }

    /** The store product ids the issue can be bought with. */
    public List<String> getSkus() {
        return skus;
    }

    /** The product ids whose store details have been loaded. */
    public List<String> getSkuKeys() {
        return skuDetails != null ? new ArrayList<>(skuDetails.keySet()) : new ArrayList<String>();
    }

    /** The store products the issue can be bought with. */
    public List<IapProduct> getProducts() {
        return iapProducts;
    }

    /** Replaces the store products the issue can be bought with. */
    public void setProducts(List<IapProduct> products) {
        this.iapProducts = products;
    }

    public void setSkuDetails(Map<String, ?> skuDetails) {
        this.skuDetails = skuDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(properties);
        dest.writeStringList(skus);
        dest.writeParcelable(service, flags);
        dest.writeInt(streamPages ? 1 : 0);
        dest.writeInt(skipQueue ? 1 : 0);
        dest.writeInt(downloadOnly ? 1 : 0);
        dest.writeInt(restricted ? 1 : 0);
        dest.writeInt(purchased ? 1 : 0);
        dest.writeInt(includeSupplements ? 1 : 0);
        dest.writeInt(skipDownload ? 1 : 0);
        dest.writeInt(autoDownload ? 1 : 0);
        dest.writeInt(downloadEnabled ? 1 : 0);
        dest.writeString(currency);
        dest.writeString(issueCid);
        dest.writeLong(issueDate != null ? issueDate.getTime() : Long.MIN_VALUE);
    }
}
