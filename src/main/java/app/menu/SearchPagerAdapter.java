package app.menu;

/**
 * The icon pair of a menu entry: the drawable shown normally and the one shown while the entry is
 * selected. Custom icons resolved by NavigationMenu.resolveIcon use the same drawable for both.
 */
public final class SearchPagerAdapter {
    public final int drawableRes;
    public final int selectedDrawableRes;

    public SearchPagerAdapter(int drawableRes, int selectedDrawableRes) {
        this.drawableRes = drawableRes;
        this.selectedDrawableRes = selectedDrawableRes;
    }
}
