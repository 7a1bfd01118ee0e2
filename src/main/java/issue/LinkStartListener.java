package issue;

import android.sax.StartElementListener;

import kotlin.jvm.internal.Ref;

import org.xml.sax.Attributes;

/**
 * At the start of a link element, stores its type and target in the refs that the link's end
 * listener reads; a missing attribute gives "".
 */
public final class LinkStartListener implements StartElementListener {
    public final Ref.ObjectRef type;
    public final Ref.ObjectRef target;
    public final int mode;

    public LinkStartListener(Ref.ObjectRef type, Ref.ObjectRef target, int mode) {
        this.type = type;
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void start(Attributes attributes) {
        String typeValue = attributes.getValue("type");
        String targetValue = attributes.getValue("target");
        type.element = typeValue != null ? typeValue : "";
        target.element = targetValue != null ? targetValue : "";
    }
}
