/*
 * Picks a uniformly random string from a list, publishes it to ImageUrlRepository.baseUrl, and
 * then returns it.
 */
package app.catalog6;

import java.util.List;
import java.util.Random;

public final class RandomStringPicker extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final RandomStringPicker INSTANCE = new RandomStringPicker();

    public RandomStringPicker() {
        super(1);
    }

    @Override
    public final Object invoke(Object items) {
        List<String> strings = (List<String>) items;

        // The list must not be empty, because nextInt(0) throws.
        int idx = new Random().nextInt(strings.size());
        String str = strings.get(idx);

        ImageUrlRepository.baseUrl.onNext(str);

        return str;
    }
}
