package app.promo;

/**
 * A promotion offered with an issue list: its promo code, or null when none applies.
 */
public final class PromoInfo {
    public String code;
}
