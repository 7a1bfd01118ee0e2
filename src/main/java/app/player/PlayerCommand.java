package app.player;

/**
 * Commands passed to the player through onAction. Commands without arguments are singletons
 * compared by identity. Seek and Volume carry a value but define no equals, so two instances with
 * the same number are not equal.
 */
public interface PlayerCommand {

    public static final class PlayCommand implements PlayerCommand {
        public static final PlayCommand INSTANCE = new PlayCommand();
    }

    public static final class PauseCommand implements PlayerCommand {
        public static final PauseCommand INSTANCE = new PauseCommand();
    }

    public static final class NextCommand implements PlayerCommand {
        public static final NextCommand INSTANCE = new NextCommand();
    }

    public static final class PreviousCommand implements PlayerCommand {
        public static final PreviousCommand INSTANCE = new PreviousCommand();
    }

    public static final class RewindCommand implements PlayerCommand {
        public static final RewindCommand INSTANCE = new RewindCommand();
    }

    public static final class ForwardCommand implements PlayerCommand {
        public static final ForwardCommand INSTANCE = new ForwardCommand();
    }

    public static final class SpeedCommand implements PlayerCommand {
        public static final SpeedCommand INSTANCE = new SpeedCommand();
    }

    public static final class CloseCommand implements PlayerCommand {
        public static final CloseCommand INSTANCE = new CloseCommand();
    }

    public static final class StopCommand implements PlayerCommand {
        public static final StopCommand INSTANCE = new StopCommand();
    }

    public static final class SeekCommand implements PlayerCommand {
        public final int positionMs;

        public SeekCommand(int i) {
            this.positionMs = i;
        }
    }

    public static final class VolumeCommand implements PlayerCommand {
        /**
         * SeekBarListener builds this as seek bar progress times 1000.
         */
        public final int volume;

        public VolumeCommand(int i) {
            this.volume = i;
        }
    }
}
