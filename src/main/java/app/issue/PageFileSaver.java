/*
 * Runs at the end of the pages element. It hands the parsed pages to the issue layout and then
 * takes one of two paths. If the layout was not loaded from the file, it saves the parser's media
 * regions to the file as JSON. If it was, it reads the saved regions back and attaches each one to
 * its page. The same file serves both paths, so the save format and the load code must stay in
 * step.
 */
package app.issue;

import android.sax.EndElementListener;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.LinkedList;

import app.di.AppContainer;
import app.io.FileIo;
import logging.Log2;
import org.json.JSONArray;
import xml.issue.PageParser;

public final class PageFileSaver implements EndElementListener {
    @NonNull
    public final IssueLayout issue;
    @NonNull
    public final PageParser data;
    public final boolean fromFile;
    @NonNull
    public final File file;

    public PageFileSaver(@NonNull IssueLayout issue, @NonNull PageParser data, boolean fromFile, @NonNull File file) {
        this.issue = issue;
        this.data = data;
        this.fromFile = fromFile;
        this.file = file;
    }

    @Override
    public void end() {
        IssueLayout issue = this.issue;
        PageParser data = this.data;
        boolean fromFile = this.fromFile;
        File file = this.file;

        issue.pages = data.pages;
        // Clearing the parser's reference leaves the page list owned by the layout alone.
        data.pages = null;

        if (!fromFile) {
            // With no media regions nothing is written, so an existing file keeps its old content.
            if (data.mediaRegions != null && data.mediaRegions.size() > 0) {
                JSONArray items = new JSONArray();

                for (MediaContent mediaContent : (LinkedList<MediaContent>) data.mediaRegions) {
                    JsonObject object = new JsonObject();
                    object.addProperty("page_number", mediaContent.pageNumber);
                    // The rectangle is stored as one space-separated string, so left 10, top 20,
                    // width 300 and height 200 give "10 20 300 200".
                    object.addProperty("layout_rect", mediaContent.rect.left + " " + mediaContent.rect.top + " " + mediaContent.rect.width + " " + mediaContent.rect.height);
                    mediaContent.putString(object, "xml_prefix", mediaContent.path);
                    mediaContent.putString(object, "thumbnail", mediaContent.thumbUrl);
                    mediaContent.putString(object, "video_url", mediaContent.url);
                    mediaContent.putString(object, "web_view_url", mediaContent.url);
                    // The media type is saved as its enum ordinal, so reordering the enum
                    // constants would change the meaning of saved files.
                    object.addProperty("media_type", mediaContent.type.ordinal());

                    if (mediaContent.resourceIds != null) {
                        JsonArray array = new JsonArray();
                        for (String link : mediaContent.resourceIds) {
                            array.add(link);
                        }
                        object.add("gallery_links", array);
                    }
                    // Each region goes in as a JSON string inside the outer array, not as a nested
                    // object, which is why loading parses each element twice.
                    items.put(object.toString());
                }

                FileIo.writeText(items.toString(), file);
            }
        } else {
            try {
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse(FileIo.read(new FileInputStream(file)).toString()).getAsJsonArray();
                for (JsonElement element : array) {
                    // Each array element is a string holding one region's JSON object.
                    MediaContent mediaContent = new MediaContent(parser.parse(element.getAsString()).getAsJsonObject());

                    // Page numbers are 1-based, so page_number 1 maps to index 0; a number outside
                    // the page list throws and lands in the catch below.
                    Page page = (Page) issue.pages.get(mediaContent.pageNumber - 1);
                    if (page.contents == null)
                        page.contents = new ArrayList<>();
                    // Regions that need conversion are replaced by a layer that the app's media
                    // helper creates from them.
                    if (mediaContent.requiresConversion()) {
                        page.contents.add(AppContainer.getExistingInstance().mediaHelper.createLayer(mediaContent));
                    } else {
                        page.contents.add(mediaContent);
                    }
                }

            } catch (Exception e) {
                // Any read or parse failure is logged, and regions attached before it stay on
                // their pages.
                Log2.error(e);
            }
        }
    }
}
