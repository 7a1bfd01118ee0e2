package filterbuttons;

/**
 * Declaration order fixes the ordinals and the order of getEntries.
 */
public enum LayoutMode {
    List,
    GridSmall,
    Grid,
    Newsstand,
    Carousel;

    private static final mr.a_2 $ENTRIES = a0.b_2.g(values());

    public static mr.a_2<LayoutMode> getEntries() {
        return $ENTRIES;
    }
}
