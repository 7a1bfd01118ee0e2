package handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * What runs once a reading-mode switch is done, for screens that need nothing more than the
 * switch itself.
 */
public final class ModeHandler extends Lambda<Unit> implements Function0<Unit> {
    public ModeHandler() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
