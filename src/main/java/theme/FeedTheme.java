package theme;

/**
 * The look a feed list hands to each row holder with its item (FeedViewHolder.bind). The screens
 * pass their own state object as the theme; the holders of this build take their styling from
 * their layouts and read nothing from it, so the type only marks what may be passed.
 */
public interface FeedTheme {
}
