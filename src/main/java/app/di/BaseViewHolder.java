package app.di;

/**
 * A module of the application graph (its provider methods live in the factories that hold it),
 * with the product id check used when premium products are added.
 */
public final class BaseViewHolder {

    /** A product id is usable when it is non-null and not blank. */
    public static boolean isValidProductId(String productId) {
        return productId != null && productId.trim().length() > 0;
    }
}
