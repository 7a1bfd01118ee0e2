package app.account.parse;

import app.calvoria.DqResponse;
import app.calvoria.DqSuccess;

import xml.XmlNode;

/**
 * Reads the access answer of a get-issues response: the server lists the products to buy under
 * "products" while the issue still has to be bought, and leaves that list empty once the issue may
 * be opened.
 */
public final class IssuesMapper {

    /** True when the response succeeded, names the issue and offers nothing left to buy. */
    public boolean hasAccess(DqResponse response) {
        if (!(response.response instanceof DqSuccess)) {
            return false;
        }
        XmlNode xml = ((DqSuccess) response.response).xml;
        if (xml == null || !xml.hasChild("issue")) {
            return false;
        }
        return !xml.hasChild("products") || xml.getChild("products").children.isEmpty();
    }
}
