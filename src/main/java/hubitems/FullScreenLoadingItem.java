package hubitems;

/**
 * The progress row filling an empty feed while its first page loads (view type -3, the
 * full-screen loading layout). It is a LoadingItem, so hiding the loader removes it as well.
 */
public class FullScreenLoadingItem extends LoadingItem {
    public static final int VIEW_TYPE = -3;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
