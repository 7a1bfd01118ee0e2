/*
 * A stateless OfferActionHandler with one shared INSTANCE; it keeps the base class's behaviour
 * unchanged.
 */
package app.subscription;

public final class ClearAction extends OfferActionHandler {
    public static final ClearAction INSTANCE = new ClearAction();
}
