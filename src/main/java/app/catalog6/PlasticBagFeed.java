/*
 * Requests plastic-bag ad banners for a list of issues. An XML fragment holding the screen size
 * and one item element per issue is attached to a get-ad-plastic-bag request. An ElementCollector
 * on each response item adds to the list, which is returned right after the send; an empty issue
 * list sends only the screen size.
 */
package app.catalog6;

import android.util.Pair;

import app.ui.ViewUtils;
import app.issue2.Issue;
import ads2.BannerConfig;
import com.evsanor.dravino.android.core.Service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlasticBagFeed {

    public static List<BannerConfig> fetchPlasticBagItems(Service service, List<Issue> issueList) {
        ServerRequest request = new ServerRequest("get-ad-plastic-bag", false);
        ArrayList<BannerConfig> result = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        sb.append(buildScreenSizeXml());
        for (Issue item : issueList) {
            // Dates use MM/dd/yyyy with Locale.US, so digits and separators do not follow the
            // device locale.
            sb.append(String.format("<item cid=\"%1$s\" date=\"%2$s\"/>", item.getCid(), new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(item.getIssueDate())));
        }

        request.extraXml = sb.toString();
        request.responseElement.getChild("item").setStartElementListener(new ElementCollector(result));

        request.sendWithDefaultTimeout(service, null);

        return result;
    }

    public static String buildScreenSizeXml() {
        Pair<Integer, Integer> screen = ViewUtils.getScreenSize();
        // For a 1080 by 1920 screen this yields <screenSize width="1080" height="1920"
        // scale="1"/>.
        return String.format("<screenSize width=\"%1$s\" height=\"%2$s\" scale=\"1\"/>",
                screen.first, screen.second);
    }
}
