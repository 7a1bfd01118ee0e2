/*
 * A stateless OfferActionHandler with one shared INSTANCE; it keeps the base class's behaviour
 * unchanged.
 */
package app.subscription;

public final class SelectAction extends OfferActionHandler {
    public static final SelectAction INSTANCE = new SelectAction();
}
