package oi;

/**
 * A store purchase handed to an order: the product that was bought and the purchase token that
 * proves it to the server.
 */
public final class PromoInfo {
    public final String productId;
    public final String purchaseToken;
    /** The store account the purchase was made for, when the store reports one; null otherwise. */
    public String userId;

    public PromoInfo(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final String toString() {
        return "PromoInfo(productId=" + this.productId + ')';
    }
}
