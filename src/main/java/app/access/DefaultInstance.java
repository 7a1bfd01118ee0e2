/*
 * Single shared PurchaseResult instance with no state of its own.
 */
package app.access;

public final class DefaultInstance extends PurchaseResult {
    public final static DefaultInstance INSTANCE = new DefaultInstance();
}
