/*
 * Start-element listener shared by two SAX parses; the constructor used chooses the mode. Mode 0
 * turns an Expunge element's attributes into an ExpungeItem, and mode 1 turns a bundle element's
 * attributes into a Bundle. The four Object fields hold a different set of references per mode,
 * and start casts them back. Each mode must therefore be built by its own constructor. Both modes
 * place the new object in the reference holder they were given.
 */
package com.evsanor.dravino.android.core.layout.expunges;

import android.sax.StartElementListener;

import app.access.Ref;

import app.issue2.Issue;

import app.util.ParseUtils;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;

import logging.Log2;

import parser.BundleAttributes;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import org.xml.sax.Attributes;

public final class ExpungeStartListener implements StartElementListener {

    // 0: parses an expunge element; 1: parses a bundle element
    public final int mode;
    /**
     * Mode 0 holds the parser, the current-expunge Ref, the Issue and the page Ref. Mode 1 holds
     * the bundle ObjectRef, the Service, the bundle list and the order IntRef.
     */
    public final Object target;
    public final Object holder;
    public final Object source;
    public final Object counter;

    public ExpungeStartListener(
            ExpungeParser parser, Ref<ExpungeItem> expungeRef,
            Issue libraryItem,
            Ref<Integer> pageRef
    ) {
        this.mode = 0;
        this.target = parser;
        this.holder = expungeRef;
        this.source = libraryItem;
        this.counter = pageRef;
    }

    public ExpungeStartListener(kotlin.jvm.internal.Ref.ObjectRef bundleRef, Service service, kotlin.jvm.internal.Ref.IntRef order, List bundles) {
        this.mode = 1;
        this.target = bundleRef;
        this.holder = service;
        this.counter = order;
        this.source = bundles;
    }

    @Override
    public final void start(Attributes attributes) {
        switch (mode) {
            case 0: {
                ExpungeParser parser = (ExpungeParser) target;
                Ref<ExpungeItem> expungeRef = (Ref<ExpungeItem>) holder;
                Issue libraryItem = (Issue) source;
                Ref<Integer> pageRef = (Ref<Integer>) counter;
                // The item goes into expungeRef and into the parser's list as the same object.
                // Anything later written through the Ref is therefore also seen in the list that
                // ExpungeSaver stores.
                ExpungeItem expungeItem = new ExpungeItem();
                expungeRef.value = expungeItem;
                expungeItem.libraryItemId = libraryItem.serialId;
                expungeItem.pageNumber = pageRef.value;
                expungeItem.label = attributes.getValue("Label");
                // These integer attributes have no fallback: a missing or non-numeric value throws
                // out of the listener. BorderStyle and BorderThickness must match the enum names
                // exactly, e.g. "Solid" or "Thick".
                expungeItem.labelOrientation = Integer.parseInt(attributes.getValue("LabelOrientation"));
                expungeItem.fontName = attributes.getValue("FontName");
                expungeItem.fontSize = Integer.parseInt(attributes.getValue("FontSize"));
                // colors come without alpha, force them opaque
                expungeItem.fontColor = Integer.parseInt(attributes.getValue("FontColor")) | 0xFF000000;
                expungeItem.borderStyle = ExpungeItem.BorderStyle.valueOf(attributes.getValue("BorderStyle"));
                expungeItem.borderThickness = ExpungeItem.BorderThickness.valueOf(attributes.getValue("BorderThickness"));
                // ORing with 0xFF000000 sets the top byte, so 0x00FF00 becomes 0xFF00FF00, leaving
                // the low 24 bits unchanged.
                expungeItem.borderColor = Integer.parseInt(attributes.getValue("BorderColor")) | 0xFF000000;
                expungeItem.fillColor = Integer.parseInt(attributes.getValue("FillColor")) | 0xFF000000;

                parser.expunges.add(expungeItem);
                return;
            }
            default: {
                kotlin.jvm.internal.Ref.ObjectRef bundleRef = (kotlin.jvm.internal.Ref.ObjectRef) target;
                Service service = (Service) holder;
                kotlin.jvm.internal.Ref.IntRef order = (kotlin.jvm.internal.Ref.IntRef) counter;
                List bundles = (List) source;
                // A null attributes set is skipped, leaving bundleRef, order and the list
                // unchanged.
                if (attributes != null) {
                    long serviceId = service.id;
                    Bundle bundle = new Bundle();
                    bundle.serviceId = serviceId;
                    bundle.productId = attributes.getValue("product-id");
                    // The product id is the bundle's id; bundle groups list bundles by it.
                    bundle.id = bundle.productId;
                    bundle.bundleId = bundle.productId;
                    bundle.appProductId = attributes.getValue("app-product-id");
                    bundle.productName = attributes.getValue("product-name");
                    try {
                        // An unknown or missing product-type name falls back to Undefined and is
                        // only debug-logged.
                        bundle.productType = Bundle.ProductType.valueOf(attributes.getValue("product-type"));
                    } catch (Exception e) {
                        Log2.logger.d(e);
                        bundle.productType = Bundle.ProductType.Undefined;
                    }
                    try {
                        // Content type is matched against each constant's getValue(), not its
                        // ordinal. A missing, non-numeric or unmatched value reaches the catch and
                        // becomes Undefined.
                        int contentTypeValue = Integer.parseInt(attributes.getValue("content-type"));
                        Bundle.ContentType found = null;
                        for (Bundle.ContentType contentType : Bundle.ContentType.values()) {
                            if (contentType.getValue() == contentTypeValue) {
                                found = contentType;
                                break;
                            }
                        }
                        if (found == null) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                        bundle.contentType = found;
                    } catch (Exception e) {
                        bundle.contentType = Bundle.ContentType.Undefined;
                    }
                    // Each date string joins the amount and type attributes, e.g. "3" and "M" give
                    // "3M". A missing part is concatenated as the text "null".
                    bundle.issueDateFrom = attributes.getValue("issue-date-from") + attributes.getValue("issue-date-from-type");
                    bundle.issueDateTo = attributes.getValue("issue-date-to") + attributes.getValue("issue-date-to-type");
                    // Unlike most fields here, issue-date-to is parsed without a fallback, so a
                    // missing or non-numeric value throws.
                    bundle.issueDateToAmount = Integer.parseInt(attributes.getValue("issue-date-to"));
                    bundle.issueDateToType = attributes.getValue("issue-date-to-type");
                    bundle.isFlexible = BundleAttributes.parseFlag(attributes.getValue("is-flexible"));
                    bundle.isRenewable = BundleAttributes.parseFlag(attributes.getValue("is-renewable"));
                    bundle.isRenewableInAppStore = BundleAttributes.parseFlag(attributes.getValue("is-renewable-in-appstore"));
                    bundle.isSubscription = BundleAttributes.parseFlag(attributes.getValue("is-subscription"));
                    String startDateValue = attributes.getValue("bundle-start-date");
                    Date date;
                    try {
                        // A start date that fails to parse becomes the current time.
                        date = ParseUtils.dateFormat.parse(startDateValue);
                    } catch (ParseException e) {
                        date = new Date();
                    }
                    bundle.startDate = date;
                    bundle.issuesLimit = ParseUtils.parseInt(attributes.getValue("issues-limit"), 10, 0);
                    bundle.prepaidIssuesExpiredAfter = attributes.getValue("prepaid-issues-expired-after");
                    bundle.itunesProductId = attributes.getValue("itunes-product-id");
                    bundle.currency = attributes.getValue("currency");
                    bundle.price = attributes.getValue("bundle-price");
                    bundle.status = ParseUtils.parseInt(attributes.getValue("status"), 10, 0);
                    bundle.isUnlimited = BundleAttributes.parseFlag(attributes.getValue("is-unlimited"));
                    // Every parsed bundle takes the next order number, including bundles that are
                    // not kept. Kept bundles can therefore have gaps, e.g. 0, 2, 3.
                    bundle.order = order.element++;
                    // only active bundles are collected
                    if (bundle.status == 1) {
                        bundles.add(bundle);
                    }
                    // bundleRef receives the bundle whether or not its status put it in the list.
                    bundleRef.element = bundle;
                }
                return;
            }
        }
    }
}
