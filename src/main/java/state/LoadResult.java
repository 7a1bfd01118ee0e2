package state;

/** The outcome of a load; Empty stands in for a load that gave nothing, such as a failed one. */
public abstract class LoadResult {

    private LoadResult() {
    }

    /** No result. */
    public static final class Empty extends LoadResult {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
