package app.catalog6;

import app.access.Ref;

import com.evsanor.dravino.android.core.catalog.IssueDateInfo;

import org.xml.sax.Attributes;

/** Reads the attributes of an issue date element into the IssueDateInfo the holder points at. */
public final class IssueDateParser {

    private IssueDateParser() {
    }

    public static void parse(Ref<IssueDateInfo> holder, Attributes attributes) {
        IssueApi.parseIssueAttributes(holder, attributes);
    }
}
