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

    /** Skips to the next track through the transport controls. */
    public static final class SkipNextCommand implements PlayerCommand {
        public static final SkipNextCommand INSTANCE = new SkipNextCommand();
    }

    /** Skips to the previous track through the transport controls. */
    public static final class SkipPreviousCommand implements PlayerCommand {
        public static final SkipPreviousCommand INSTANCE = new SkipPreviousCommand();
    }

    /** Moves the presenter to the next section. */
    public static final class NextSectionCommand implements PlayerCommand {
        public static final NextSectionCommand INSTANCE = new NextSectionCommand();
    }

    /** Moves the presenter to the previous section. */
    public static final class PreviousSectionCommand implements PlayerCommand {
        public static final PreviousSectionCommand INSTANCE = new PreviousSectionCommand();
    }

    /** Sent by a click on the radio type view. */
    public static final class RadioTypeCommand implements PlayerCommand {
        public static final RadioTypeCommand instance = new RadioTypeCommand();
    }

    /** Sent by a click on the section view. */
    public static final class SectionCommand implements PlayerCommand {
        public static final SectionCommand instance = new SectionCommand();
    }

    /** Asks the fragment to show the radio type. */
    public static final class ShowRadioTypeCommand implements PlayerCommand {
        public static final ShowRadioTypeCommand instance = new ShowRadioTypeCommand();
    }

    /** Asks the fragment to show the section. */
    public static final class ShowSectionCommand implements PlayerCommand {
        public static final ShowSectionCommand instance = new ShowSectionCommand();
    }

    /** Sent by a click on the toolbar label. */
    public static final class ToolbarLabelCommand implements PlayerCommand {
        public static final ToolbarLabelCommand instance = new ToolbarLabelCommand();
    }
}
