package vendorserver;

/**
 * Part of the vendor-server stand-in (see VendorServer): the feeds-articles area's XML commands and REST
 * paths, answered from the data folder's feeds-articles/ files and from what the app sent earlier.
 */
final class FeedsArticlesArea implements VendorServer.Area {

    @Override
    public void register(VendorServer server) {
    }
}
