package listing;

import java.util.List;

/**
 * The last step a loaded page of rows goes through before it reaches the list on the main thread:
 * takes the rows and returns the rows to show (the same list, rearranged, or a new one).
 */
public interface ListingProcessor<T> {
    List<T> process(List<T> items);
}
