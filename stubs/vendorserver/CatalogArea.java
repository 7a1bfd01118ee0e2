package vendorserver;

/**
 * Part of the vendor-server stand-in (see VendorServer): the catalog area's XML commands and REST
 * paths, answered from the data folder's catalog/ files and from what the app sent earlier.
 */
final class CatalogArea implements VendorServer.Area {

    @Override
    public void register(VendorServer server) {
    }
}
