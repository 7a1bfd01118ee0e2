/*
 * Kotlin function that turns a newspaper info JSON response into the header data of a bookmarked
 * page set card. It reads the right-to-left flag and name from the "Newspaper" object and builds a
 * masthead image URL sized to the card's masthead height. It then binds everything through
 * BookmarkPageSetViewHolder.bindPageSet with the captured page set, callbacks and layout helper.
 */
package app.feed;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.regex.Pattern;

import app.article.views.ArticleLayoutHelper;
import social.gift.Bookmark;
import strings.StringBuilders;
import app.theme.ThemeUtils;
import app.ui.articleactions.ArticleActionCallbacks;
import app.json.JsonUtils;
import social.gift.Bootstrap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MastheadUrlFunction extends Lambda implements Function1 {
    public final BookmarkPageSetViewHolder holder;
    public final Bookmark pageSet;
    public final ArticleActionCallbacks listener;
    public final ArticleLayoutHelper layoutManager;

    public MastheadUrlFunction(BookmarkPageSetViewHolder holder, Bookmark pageSet, ArticleActionCallbacks listener, ArticleLayoutHelper layoutManager) {
        super(1);
        this.holder = holder;
        this.pageSet = pageSet;
        this.listener = listener;
        this.layoutManager = layoutManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String mastheadUrl;
        // The "Newspaper", "IsRightToLeft" and "Name" keys are read directly, so the response must
        // contain them; only the masthead lookup below tolerates a missing object.
        JsonObject newspaper = ((JsonElement) obj).getAsJsonObject().get("Newspaper").getAsJsonObject();
        boolean isRTL = newspaper.get("IsRightToLeft").getAsBoolean();
        String name = newspaper.get("Name").getAsString();
        // Pixel height of the masthead slot, sent as the height query parameter of the image URL.
        int dimensionPixelOffset = this.holder.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.feed_source_masthead_height);
        Context context = this.holder.itemView.getContext();
        // The white masthead is preferred in dark mode, the color one otherwise.
        if (ThemeUtils.isDarkMode(context)) {
            Integer height = Integer.valueOf(dimensionPixelOffset);
            Pattern pattern = Publication2.DIACRITICS_PATTERN;
            // The Mastheads object may be keyed in either capitalization, and each image id is
            // likewise looked up under both its capitalized and camel-case key.
            JsonObject mastheads = JsonUtils.getObject(newspaper, "Mastheads", "mastheads");
            if (mastheads != null) {
                String colorImageId = JsonUtils.findString(mastheads, null, "ColorImageId", "colorImageId");
                String whiteImageId = JsonUtils.findString(mastheads, null, "WhiteImageId", "whiteImageId");
                if (whiteImageId != null) {
                    StringBuilder sb = new StringBuilder();
                    StringBuilders.append(sb, Bootstrap.get().getValue().baseUrl, whiteImageId, "?encoding=png");
                    // With a masthead height of 120 pixels, the format call adds "&height=120"
                    // after the pieces appended before it.
                    sb.append(String.format("&height=%s", height));
                    mastheadUrl = sb.toString();
                } else if (colorImageId != null) {
                    StringBuilder sb2 = new StringBuilder();
                    StringBuilders.append(sb2, Bootstrap.get().getValue().baseUrl, colorImageId, "?encoding=png");
                    sb2.append(String.format("&height=%s", height));
                    mastheadUrl = sb2.toString();
                } else {
                    // A Mastheads object with neither image id builds no URL, and null is bound.
                    mastheadUrl = null;
                }
            } else {
                mastheadUrl = null;
            }
        } else {
            // Light mode mirrors the dark branch with the order swapped: the color image is tried
            // first and the white one is the fallback.
            Integer height = Integer.valueOf(dimensionPixelOffset);
            Pattern pattern = Publication2.DIACRITICS_PATTERN;
            JsonObject mastheads = JsonUtils.getObject(newspaper, "Mastheads", "mastheads");
            if (mastheads != null) {
                String colorImageId = JsonUtils.findString(mastheads, null, "ColorImageId", "colorImageId");
                String whiteImageId = JsonUtils.findString(mastheads, null, "WhiteImageId", "whiteImageId");
                if (colorImageId != null) {
                    StringBuilder sb3 = new StringBuilder();
                    StringBuilders.append(sb3, Bootstrap.get().getValue().baseUrl, colorImageId, "?encoding=png");
                    sb3.append(String.format("&height=%s", height));
                    mastheadUrl = sb3.toString();
                } else if (whiteImageId != null) {
                    StringBuilder sb4 = new StringBuilder();
                    StringBuilders.append(sb4, Bootstrap.get().getValue().baseUrl, whiteImageId, "?encoding=png");
                    sb4.append(String.format("&height=%s", height));
                    mastheadUrl = sb4.toString();
                } else {
                    mastheadUrl = null;
                }
            } else {
                // A missing Mastheads object also leaves the URL null, while the name and
                // direction are still bound.
                mastheadUrl = null;
            }
        }
        // Binding runs once with whatever URL was chosen; a null URL still binds the name and
        // right-to-left flag read above.
        this.holder.bindPageSet(this.pageSet, name, mastheadUrl, isRTL, this.listener, this.layoutManager);
        return Unit.INSTANCE;
    }
}
