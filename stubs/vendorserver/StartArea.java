package vendorserver;

/**
 * Part of the vendor-server stand-in (see VendorServer): the start area's XML commands and REST
 * paths, answered from the data folder's start/ files and from what the app sent earlier.
 */
final class StartArea implements VendorServer.Area {

    @Override
    public void register(VendorServer server) {
    }
}
