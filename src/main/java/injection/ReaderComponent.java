package injection;

/**
 * The reader's component, built by AppBootstrap on top of the core component. The reader activity
 * reads it from Holder.component (null until the bootstrap has run).
 */
public interface ReaderComponent {

    final class Holder {
        public static ReaderComponent component;

        private Holder() {
        }
    }
}
