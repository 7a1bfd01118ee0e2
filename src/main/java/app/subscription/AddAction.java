/*
 * A stateless OfferActionHandler with one shared INSTANCE; it keeps the base class's behaviour
 * unchanged.
 */
package app.subscription;

public final class AddAction extends OfferActionHandler {
    public static final AddAction INSTANCE = new AddAction();
}
