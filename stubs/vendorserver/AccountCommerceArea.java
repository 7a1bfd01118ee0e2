package vendorserver;

/**
 * Part of the vendor-server stand-in (see VendorServer): the account-commerce area's XML commands and REST
 * paths, answered from the data folder's account-commerce/ files and from what the app sent earlier.
 */
final class AccountCommerceArea implements VendorServer.Area {

    @Override
    public void register(VendorServer server) {
    }
}
