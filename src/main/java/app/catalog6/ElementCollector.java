/*
 * A start-element listener that builds one BannerConfig from each matched element's attributes. It
 * appends each one to the list the caller supplies, so that list must be mutable.
 */
package app.catalog6;

import ads2.BannerConfig;

import android.sax.StartElementListener;

import java.util.List;

import org.xml.sax.Attributes;

public final class ElementCollector implements StartElementListener {
    public final List elements;

    @Override
    public final void start(Attributes attributes) {
        this.elements.add(new BannerConfig(attributes));
    }

    public ElementCollector(List elements) {
        this.elements = elements;
    }
}
