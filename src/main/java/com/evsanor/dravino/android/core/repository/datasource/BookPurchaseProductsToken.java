package com.evsanor.dravino.android.core.repository.datasource;

import com.evsanor.dravino.android.core.catalog.books.model.BookPurchaseProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token of the purchase products response: a list of BookPurchaseProduct.
 */
public final class BookPurchaseProductsToken extends TypeToken<List<BookPurchaseProduct>> {
    public BookPurchaseProductsToken() {
        super();
    }
}
