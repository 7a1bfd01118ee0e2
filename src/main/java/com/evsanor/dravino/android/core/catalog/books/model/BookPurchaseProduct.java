package com.evsanor.dravino.android.core.catalog.books.model;

import java.util.Objects;

/**
 * A product a book can be bought (or taken for free, price 0) with.
 */
public final class BookPurchaseProduct {
    private String productId;
    private String productToken;
    private String name;
    private float price;
    private String currency;

    public BookPurchaseProduct() {
    }

    public BookPurchaseProduct(String productId, String productToken, String name, float price, String currency) {
        this.productId = productId;
        this.productToken = productToken;
        this.name = name;
        this.price = price;
        this.currency = currency;
    }

    public final String getProductId() {
        return productId;
    }

    /** Sent back to the purchase service to check the product out. */
    public final String getProductToken() {
        return productToken;
    }

    public final String getName() {
        return name;
    }

    public final float getPrice() {
        return price;
    }

    public final String getCurrency() {
        return currency;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookPurchaseProduct)) {
            return false;
        }
        BookPurchaseProduct that = (BookPurchaseProduct) other;
        return price == that.price && Objects.equals(productId, that.productId)
                && Objects.equals(productToken, that.productToken) && Objects.equals(name, that.name)
                && Objects.equals(currency, that.currency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productId, productToken, name, price, currency);
    }
}
