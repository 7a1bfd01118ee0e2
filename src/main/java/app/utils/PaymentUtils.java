package app.utils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Small shared helpers of the payment screen: number parsing with a fallback, and the usual
 * thread switch of a request (work on the io scheduler, result on the main thread).
 */
public final class PaymentUtils {
    private PaymentUtils() {
    }

    /** The number in text, or fallback when text is not a number. */
    public static double toDoubleOrDefault(String text, double fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Runs source on the io scheduler and delivers its result on the main thread. */
    public static <T> Single<T> withSchedulers(Single<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
