package vendorserver;

/**
 * Part of the vendor-server stand-in (see VendorServer): the library-reader area's XML commands and REST
 * paths, answered from the data folder's library-reader/ files and from what the app sent earlier.
 */
final class LibraryReaderArea implements VendorServer.Area {

    @Override
    public void register(VendorServer server) {
    }
}
