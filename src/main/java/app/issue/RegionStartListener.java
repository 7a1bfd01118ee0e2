/*
 * Runs at the start of each region element and places a new ImageRegion on the shared
 * RegionParser. The region gets its guid, its numeric id and the parser's current article.
 */
package app.issue;

import android.sax.StartElementListener;

import java.util.UUID;

import org.xml.sax.Attributes;

public final class RegionStartListener implements StartElementListener {
    public final ImageRegion.RegionParser parser;

    public RegionStartListener(ImageRegion.RegionParser regionParser) {
        this.parser = regionParser;
    }

    @Override
    public final void start(Attributes attributes) {
        ImageRegion.RegionParser regionParser = this.parser;
        regionParser.region = new ImageRegion();
        // A missing or malformed regionguid or id attribute makes this throw and aborts the
        // region.
        regionParser.region.regionGuid = UUID.fromString(attributes.getValue("regionguid"));
        regionParser.region.regionId = Long.parseLong(attributes.getValue("id"));
        regionParser.region.article = regionParser.article;
    }
}
