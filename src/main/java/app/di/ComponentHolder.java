package app.di;

/**
 * Mutable holder; all five fields start null until assigned.
 */
public final class ComponentHolder {

    public AppComponent appComponent;

    public Issue issue;
    public Page page;

    public ArticleQueue queue;
    public BaseViewHolder viewHolder;
}
