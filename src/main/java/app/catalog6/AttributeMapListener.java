/*
 * Copies every attribute of each matching element into a shared map keyed by local name.
 */
package app.catalog6;

import android.sax.StartElementListener;

import java.util.HashMap;

import org.xml.sax.Attributes;

public final class AttributeMapListener implements StartElementListener {
    public final HashMap<String, String> attributeMap;

    public AttributeMapListener(HashMap<String, String> attributeMap) {
        this.attributeMap = attributeMap;
    }

    @Override
    public final void start(Attributes attributes) {
        HashMap<String, String> map = attributeMap;

        // The map is never cleared, so attributes from several elements accumulate and a repeated
        // name keeps the latest value.
        for (int i = 0; i < attributes.getLength(); ++i) {
            map.put(attributes.getLocalName(i), attributes.getValue(i));
        }

    }
}
