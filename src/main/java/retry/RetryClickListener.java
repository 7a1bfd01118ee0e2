package retry;

import app.category.BookmarksFragment;

/**
 * Run by a flow's adapter once its first load has come in; kind picks the screen. 2: the
 * bookmarks screen shows its empty state or its list, whichever the loaded items call for.
 */
public final class RetryClickListener implements Runnable {
    public final Object target;
    public final int kind;

    public RetryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                BookmarksFragment fragment = (BookmarksFragment) target;
                if (fragment.getView() != null) {
                    fragment.updateEmptyState();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown load action " + kind);
        }
    }
}
