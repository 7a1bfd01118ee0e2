package app.access;

/**
 * Outcome of a purchase step as the payment screen shows it: DefaultInstance while the purchase is
 * in progress, SuccessResult with the next action, or ErrorResult with the failure.
 */
public abstract class PurchaseResult {
}
