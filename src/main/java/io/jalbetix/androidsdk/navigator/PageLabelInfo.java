package io.jalbetix.androidsdk.navigator;

/**
 * The label of a visible page, as sent by the JS navigator with onPageLabelInfoChanged.
 */
public class PageLabelInfo {
    public String label;
    public String href;
    public Integer position;
}
