package items;

/**
 * One row of a list screen as its repository loads it; ListViewModel maps these rows to what the
 * screen shows.
 */
public interface ListItem {
}
