package app.registration;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;

import app.di.AppContainer;
import logging.Log2;

/**
 * Reads registration fields from a raw XML resource into an array keyed by view id. The resource
 * lists one element per field:
 * {@code <fields><field id="user_email" name="user-name" value=""/></fields>}, where id names an id
 * resource of the form view, name is the server's field name and value an optional preset. A later
 * resource replaces fields with the same view id; a resource id of 0 (not present) loads nothing.
 */
public final class RegistrationFieldLoader {

    private RegistrationFieldLoader() {
    }

    public static void load(SparseArray<RegistrationField> fields, int rawResId) {
        if (rawResId == 0) {
            return;
        }
        Context context = AppContainer.getExistingInstance().appContext;
        Resources resources = context.getResources();
        try (InputStream in = resources.openRawResource(rawResId)) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"field".equals(parser.getName())) {
                    continue;
                }
                String idName = parser.getAttributeValue(null, "id");
                String name = parser.getAttributeValue(null, "name");
                if (idName == null || name == null) {
                    continue;
                }
                int viewId = resources.getIdentifier(idName, "id", context.getPackageName());
                if (viewId == 0) {
                    continue;
                }
                fields.put(viewId, new RegistrationField(viewId, name, parser.getAttributeValue(null, "value")));
            }
        } catch (Exception e) {
            Log2.error(e);
        }
    }
}
