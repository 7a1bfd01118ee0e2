package vendorserver;

/**
 * Part of the vendor-server stand-in (see VendorServer): the misc area's XML commands and REST
 * paths, answered from the data folder's misc/ files and from what the app sent earlier.
 */
final class MiscArea implements VendorServer.Area {

    @Override
    public void register(VendorServer server) {
    }
}
