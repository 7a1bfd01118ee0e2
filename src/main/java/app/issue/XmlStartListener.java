/*
 * A SAX start-element listener that does one of three jobs, chosen by the mode passed to its
 * constructor, and casts its untyped state to match. Mode 0 takes a MediaContent builder: it sets
 * type, version and id from the attributes, then downloads and parses a media descriptor XML whose
 * children fill the builder through further listeners. Mode 1 takes a list of ad units and appends
 * one unit built from the placement and position attributes. Any other mode takes a Ref and stores
 * the element's name attribute in it.
 */
package app.issue;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xml.sax.Attributes;

import ads2.AdUnit;
import ads2.Placement;
import ads2.Position;
import app.access.Ref;
import app.analytics2.DownloadTrackEnabledListener;
import app.catalog6.ImageUrlRepository;
import app.di.AppContainer;
import com.evsanor.eldoradonewstimes.android.R;
import kotlin.collections.CollectionsKt;
import logging.Log2;
import kotlin.Pair;
import kotlin.text.StringsKt;
import strings.StringBuilders;

public final class XmlStartListener implements StartElementListener {

    /**
     * Callers must pair the mode with the matching state type. In mode 0 and the default mode, a
     * mismatched state makes the cast throw ClassCastException.
     */
    public final int mode;
    public final Object state;

    public XmlStartListener(Object state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void start(Attributes attrs) {
        switch (this.mode) {
            case 0: {
                var builder = (MediaContent.MediaContentBuilder) state;
                builder.content.type = MediaContent.MediaType.parse(attrs.getValue("type"));
                builder.version = attrs.getValue("version");
                builder.id = attrs.getValue("id");
                builder.content.path = androidx.car.app.model.a_2.b(new StringBuilder().append(builder.id).append("_"), builder.version, ".xml/");
                // The descriptor URL is the media service URL resource followed by the id, an
                // underscore, the version and ".xml". For example, id 42 and version 3 give
                // <service>42_3.xml.
                String url = StringBuilders.of(AppContainer.getExistingInstance().appContext.getString(R.string.media_service_url)).append(builder.id).append("_").append(builder.version).append(".xml").toString();
                try {
                    InputStream inputStream = new URL(url).openStream();
                    var bi = new BufferedInputStream(inputStream);
                    var root = new RootElement("root");
                    // All child listeners (thumbnail, files/file, file, url) and the root end
                    // listener are registered before parsing, and each writes into the same
                    // builder. The file listener gets the full descriptor URL as its base.
                    Element files = root.getChild("thumbnail");
                    files.setEndTextElementListener(new ThumbnailTextListener(builder, 0));
                    files = root.getChild("files").getChild("file");
                    files.setEndTextElementListener(new FileListTextListener(builder, 0));
                    files = root.getChild("file");
                    files.setEndTextElementListener(new FileEntryListener(builder, url));
                    files = root.getChild("url");
                    files.setEndTextElementListener(new DownloadTrackEnabledListener(builder, 1));
                    root.setEndElementListener(new MediaEndListener(builder));
                    // A parse failure is logged and the stream is still closed. A failure to open
                    // the URL is logged by the outer catch, so download and parse errors do not
                    // leave start.
                    try {
                        Xml.parse(bi, Xml.Encoding.UTF_8, root.getContentHandler());
                    } catch (Exception e) {
                        Log2.logError(e);
                    } finally {
                        try {
                            bi.close();
                        } catch (IOException ex) {
                            Log2.logError(ex);
                        }
                    }
                } catch (Exception e2) {
                    Log2.logError(e2);
                }
                return;
            }
            case 1: {
                var adUnits = (List<AdUnit>) state;
                String placementKey = attrs.getValue("placement");
                Position currentPosition;
                AdUnit adUnit;
                var currentPlacement = Placement.Companion.findByPlacement(placementKey);
                String positionKey = attrs.getValue("position");
                currentPosition = Position.Companion.findByPosition(positionKey);
                // For inline units, inlinePosition is read as an integer. Integer.valueOf throws
                // NumberFormatException when the attribute is missing or is not a number.
                if (currentPosition == Position.INLINE) {
                    adUnit = new AdUnit.InlineUnit(attrs.getValue("unitId"), currentPlacement, currentPosition, Integer.valueOf(attrs.getValue("inlinePosition")));
                } else if (currentPosition == Position.INTERSTITIAL && currentPlacement == Placement.ARTICLE) {
                    String unitId = attrs.getValue("unitId");
                    int interstitialFirst = Integer.valueOf(attrs.getValue("interstitialFirst"));
                    int interstitialBetween = Integer.valueOf(attrs.getValue("interstitialBetween"));
                    int interstitialPerSession = Integer.valueOf(attrs.getValue("interstitialPerSession"));
                    String sizesRaw = attrs.getValue("interstitialSizes");
                    Objects.requireNonNull(sizesRaw);
                    // interstitialSizes is a comma-separated list of WIDTHxHEIGHT values. For
                    // example, "320x480,300x250" becomes the pairs (320,480) and (300,250). An
                    // entry without an x fails at get(1).
                    List<String> sizeList = StringsKt.split(sizesRaw, new char[]{','}, false, 0);
                    ArrayList<Pair<Integer, Integer>> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sizeList, 10));
                    for (String sizeRaw : sizeList) {
                        List<String> sizeParts = StringsKt.split(sizeRaw, new char[]{'x'}, false, 0);
                        Integer sizeWidth = Integer.parseInt(sizeParts.get(0));
                        Integer sizeHeight = Integer.parseInt(sizeParts.get(1));
                        sizes.add(new Pair<>(sizeWidth, sizeHeight));
                    }
                    adUnit = new AdUnit.InterstitialUnit(unitId, currentPlacement, currentPosition, interstitialFirst, interstitialBetween, interstitialPerSession, sizes);
                } else {
                    // Every other position becomes a banner unit that carries only the unit id,
                    // placement and position.
                    adUnit = new AdUnit.BannerUnit(attrs.getValue("unitId"), currentPlacement, currentPosition);
                }
                adUnits.add(adUnit);
                return;
            }
            default: {
                // Stores the element's name attribute in the shared Ref, or null when the
                // attribute is absent.
                final Ref mediaTagAttrs = (Ref) state;
                ImageUrlRepository repository = ImageUrlRepository.NONE;
                mediaTagAttrs.value = attrs.getValue("name");
            }
        }

    }
}
