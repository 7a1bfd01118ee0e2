/*
 * A stateless OfferActionHandler with one shared INSTANCE; it keeps the base class's behaviour
 * unchanged.
 */
package app.subscription;

public final class DetachAction extends OfferActionHandler {
    public static final DetachAction INSTANCE = new DetachAction();
}
