/*
 * Lists five layout modes; getEntries returns the Kotlin entries list, built once from values().
 */
package filterbuttons;

public enum LayoutMode {
    List,
    GridSmall,
    Grid,
    Newsstand,
    Carousel;

    private static final kotlin.enums.EnumEntries<LayoutMode> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<LayoutMode> getEntries() {
        return $ENTRIES;
    }
}
