package app.di;

/**
 * Mutable holder; all five fields start null until assigned.
 */
public final class ComponentHolder {

    /**
     * The application component, stored once the graph is built; null until then, so readers
     * check it first.
     */
    public static ApplicationComponent component;

    public AppComponent appComponent;

    public Issue issue;
    public Page page;

    public ArticleQueue queue;
    public BaseViewHolder viewHolder;
}
