package app.config;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value of an Rx stream to the wrapped function. The id only tells construction sites
 * apart; every id behaves the same.
 */
public final class SettingsListener implements Consumer {
    public final Function1 function;
    public final int classId;

    public SettingsListener(Function1 function, int classId) {
        this.function = function;
        this.classId = classId;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}
