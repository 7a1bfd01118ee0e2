/*
 * A stateless OfferActionHandler with one shared INSTANCE, and the handler StoreOffer passes to
 * its parent constructor.
 */
package app.subscription;

public final class RemoveAction extends OfferActionHandler {
    public static final RemoveAction INSTANCE = new RemoveAction();
}
