package ul;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

/**
 * Result of a stream's duration request: a found duration goes to the player and then to the
 * listener (which puts it into the session's metadata); a failure is logged and changes nothing.
 */
public final class DurationCallback implements Function2<Long, Throwable, Unit> {
    public final StreamPlayer player;
    public final Function1<Object, ?> listener;

    @SuppressWarnings("unchecked")
    public DurationCallback(StreamPlayer player, Function1<?, ?> listener) {
        this.player = player;
        this.listener = (Function1<Object, ?>) listener;
    }

    @Override
    public Unit invoke(Long duration, Throwable error) {
        player.durationRequest = null;
        if (error != null) {
            Timber.d(error);
        } else if (duration != null && duration > 0) {
            player.onDurationLoaded(duration);
            listener.invoke(duration);
        }
        return Unit.INSTANCE;
    }
}
