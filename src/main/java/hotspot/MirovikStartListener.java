/*
 * Handles the start of a parsed element by recording on the hotspot manager whether location is
 * encrypted, and by storing a MiroVik built from the element's attributes.
 */
package hotspot;

import android.sax.StartElementListener;

import java.util.Objects;

import org.xml.sax.Attributes;

import app.access.Ref;
import app.mirovik.MiroVik;

public final class MirovikStartListener implements StartElementListener {
    public final HotspotManager hotspotManager;
    public final Ref mirovikRef;

    public MirovikStartListener(HotspotManager hotspotManager, Ref mirovikRef) {
        this.hotspotManager = hotspotManager;
        this.mirovikRef = mirovikRef;
    }

    @Override // android.sax.StartElementListener
    public final void start(Attributes attributes) {
        HotspotManager hotspotManager = this.hotspotManager;
        Ref ref = this.mirovikRef;
        Objects.requireNonNull(hotspotManager);
        // Only the exact value "1" sets locationEncrypted. A missing attribute yields null and
        // clears the flag.
        hotspotManager.locationEncrypted = "1".equals(attributes.getValue("mirovik-enabled"));
        // Replaces any earlier value in the shared Ref, so the last matching element parsed wins.
        ref.value = new MiroVik(attributes);
    }
}
