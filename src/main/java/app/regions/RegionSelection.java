package app.regions;

/**
 * The answer of the free-trial check made when a region is chosen: first is whether the user may
 * start a free trial, second whether the trial is of the premium offer.
 */
public final class RegionSelection {
    public final boolean first;
    public final boolean second;

    public RegionSelection(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
