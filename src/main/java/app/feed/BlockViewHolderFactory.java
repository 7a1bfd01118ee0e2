/*
 * Turns an integer view type into a new FeedViewHolder whose view is either inflated from a layout
 * resource or, for the recommended card, assembled in code with CardBuilder. The factory keeps no
 * state: each call builds a fresh view and holder, and the caller owns the result. Negative types
 * give loading rows that share ShowMoreViewHolder, and small positive types give section headers,
 * notices and special cards. Types 101 to 106 give single-article rows, and the 200, 300 and 400
 * ranges give composite blocks whose hundreds digit matches the column count in the layout name.
 * The two highest int values give debug and unknown-block placeholders, and any other value is
 * rejected with an exception instead of a fallback holder.
 */
package app.feed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ButtonStyle;
import app.ui.CardBuilder;
import app.ui.articles.EightArticleViewHolder;
import app.ui.articles.FiveArticleViewHolder;
import app.ui.articles.FourArticleViewHolder;
import app.ui.articles.FourColumnFourArticlesNoImagesViewHolder;
import app.ui.articles.FourColumnThreeArticlesCenterOneRowViewHolder;
import app.ui.articles.FourColumnThreeArticlesCenterViewHolder;
import app.ui.articles.FourColumnThreeArticlesNoImageOneSideViewHolder;
import app.ui.articles.FourColumnThreeArticlesNoImageTwoColumnViewHolder;
import app.ui.articles.FourColumnThreeArticlesNoImageTwoSideViewHolder;
import app.ui.articles.FourColumnThreeArticlesNoImageViewHolder;
import app.ui.articles.FourColumnThreeArticlesOneImageViewHolder;
import app.ui.articles.FourColumnThreeArticlesViewHolder;
import app.ui.articles.GridArticleViewHolder;
import app.ui.articles.ListArticleViewHolder;
import app.ui.articles.MixedArticleViewHolder;
import app.ui.articles.SixArticleViewHolder;
import app.articles.holders.FiveArticlesViewHolder;
import app.articles.holders.FourArticlesViewHolder;
import app.articles.holders.OneArticleViewHolder;
import app.articles.holders.SixArticlesViewHolder;
import app.articles.holders.ThreeArticlesNoImageViewHolder;
import app.articles.holders.ThreeArticlesSplitViewHolder;
import app.articles.holders.ThreeArticlesTwoImagesViewHolder;
import app.articles.holders.ThreeArticlesViewHolder;
import app.articles.holders.ThreeArticlesWithImagesViewHolder;
import app.articles.holders.TripleArticlesViewHolder;
import app.articles.holders.TwoArticlesCenterImageViewHolder;
import app.articles.holders.TwoArticlesLeftImageViewHolder;
import app.articles.holders.TwoArticlesNoImageViewHolder;
import app.articles.holders.TwoArticlesRightImageViewHolder;
import androidx.core.content.ContextCompat;
import theme.ThemeColors;
import twocolumn.TwoColumnFourArticlesLargeSmallViewHolder;
import twocolumn.TwoColumnFourArticlesViewHolder;
import twocolumn.TwoColumnOneArticleRightImageViewHolder;
import twocolumn.TwoColumnOneArticleViewHolder;
import twocolumn.TwoColumnThreeArticlesNoImageViewHolder;
import twocolumn.TwoColumnThreeArticlesSmallImagesViewHolder;
import twocolumn.TwoColumnThreeArticlesViewHolder;
import twocolumn.TwoColumnTwoArticlesNoImagesAltViewHolder;
import twocolumn.TwoColumnTwoArticlesNoImagesViewHolder;
import twocolumn.TwoColumnTwoArticlesOneImageViewHolder;
import twocolumn.TwoColumnTwoArticlesViewHolder;
import util.DeviceUtils;
import com.evsanor.eldoradonewstimes.android.R;

/**
 * Has no fields, so one instance can serve any number of lists, and calls never affect each other;
 * all the work happens in createViewHolder.
 */
public class BlockViewHolderFactory {

    /**
     * Returns a new holder for viewType. It uses parent as the source of the Context and of layout
     * params for inflation, and the returned view is not attached to parent. A type without its
     * own case ends in an IllegalArgumentException, so a new type number needs a case here before
     * a holder can be created for it.
     */
    public FeedViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
        // Only the value selects a branch, so the order of the cases has no effect. The ranges
        // are: negatives for loading rows, 1 to 25 for headers, notices and special cards, 101 to
        // 106 for single articles, 201 to 211, 301 to 314 and 401 to 416 for composite blocks, and
        // the top of the int range for diagnostics.
        switch (viewType) {
            // The three loading rows differ only in layout: listview_loading_manual here,
            // listview_loading_full for -3 and listview_loading for -2. All three use
            // ShowMoreViewHolder, so the holder class alone does not tell them apart; the view
            // type does.
            case -4: {
                // attachToRoot is false because RecyclerView attaches each holder's view itself.
                // Passing parent still lets the layout's root get layout params that suit that
                // parent.
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_loading_manual, parent, false);
                return new ShowMoreViewHolder(view);
            }
            case -3: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_loading_full, parent, false);
                return new ShowMoreViewHolder(view);
            }
            case -2: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_loading, parent, false);
                return new ShowMoreViewHolder(view);
            }
            // Types 1, 10 and 12 fall through to one branch, so they get the same layout and the
            // same SectionHeaderViewHolder; any difference between them has to come from binding,
            // not from creation.
            case 1:
            case 10:
            case 12: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_section, parent, false);
                return new SectionHeaderViewHolder(view);
            }
            // Uses the same layout as type 106, article_flow_article, but wraps it in
            // FlowArticleViewHolder instead of ArticleViewHolder2, so the two types share markup
            // while different holder classes bind them.
            case 2: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_flow_article, parent, false);
                return new FlowArticleViewHolder(view);
            }
            case 14: {
                // The recommended card is built in code rather than inflated
                Context context = parent.getContext();
                // Every element below is added through static CardBuilder methods that take this
                // builder as their first argument. The finished card is read from cardBuilder.view
                // only after the last addition.
                CardBuilder cardBuilder = new CardBuilder(context, 6);
                Integer titleRes = R.string.recommended;
                float zero = 0;
                // zero times any density is 0, so titleMargin is always 0; it is passed twice to
                // the first addTitle call.
                int titleMargin = (int) (DeviceUtils.density * zero);
                // Scales 28 by DeviceUtils.scaledDensity, not by density as the margins are; with
                // a scaledDensity of 3.0 the size is 84.0.
                float titleSize = DeviceUtils.scaledDensity * 28;
                // Style 0 is Typeface.NORMAL, so the heavy weight comes from the sans-serif-black
                // family name alone; on a device without that family, Typeface.create falls back
                // to a default family.
                Typeface typeface = Typeface.create("sans-serif-black", 0);
                // The first title takes its colour from colorOnSecondary. It passes 0 in the slot
                // where the second title below passes its view id.
                CardBuilder.addTitle(cardBuilder, titleRes, titleMargin, titleMargin, titleSize, typeface,
                        ContextCompat.getColor(context, R.color.colorOnSecondary), 3, 0, 896);
                // The int cast truncates: at density 2.75 the offset 30 * 2.75 = 82.5 becomes 82.
                // Like the first title, this subtitle passes 0 in the id slot, which is next to
                // last.
                CardBuilder.addText(cardBuilder, R.string.newsfeed_recommended_card_subtitle, 0, (int) (30 * DeviceUtils.density),
                        ContextCompat.getColor(context, R.color.colorTextSecondary), 3, 0, 0, 0, 0.0F, 0, 3968);
                // imageMargin is reused for the button below, so changing it moves both the image
                // and the button spacing; at density 2.0 it gives 40 px.
                float imageMargin = 20;
                CardBuilder.addImage(cardBuilder, R.drawable.newsfeed_recommended_card_image, (int) (DeviceUtils.density * imageMargin), 0, 56);
                // The second title and the text and button after it are the only elements here
                // that get view ids (second_title, second_text and button), which makes them
                // reachable with findViewById on the finished card.
                Integer emptyTitleRes = R.string.newsfeed_recommended_card_empty;
                // density is read once into a local and used for both of the second title's
                // offsets.
                float density = DeviceUtils.density;
                float smallMargin = 10;
                // Unlike the first title, this one resolves its colour from the theme attribute
                // feedCardTitleTextColor through ThemeColors.resolveColor. It passes 0.0F and null
                // for size and typeface instead of explicit values. Its second offset at density
                // 2.75 is (int) 27.5 = 27.
                CardBuilder.addTitle(cardBuilder, emptyTitleRes, (int) (zero * density), (int) (density * smallMargin), 0.0F, null,
                        ThemeColors.resolveColor(cardBuilder.context, R.attr.feedCardTitleTextColor), 0,
                        R.id.newsfeed_recommended_card_second_title, 472);
                float textDensity = DeviceUtils.density;
                // This grey is a fixed colour resource, so it does not follow the theme attribute
                // used by the title above.
                int greyColor = ContextCompat.getColor(cardBuilder.context, R.color.grey_30);
                // Passes 300 * textDensity, for example 825 px at density 2.75, in the slot where
                // the subtitle passed 0, and the smallMargin offset of 10 is scaled the same way
                // as for the second title.
                CardBuilder.addText(cardBuilder, R.string.newsfeed_recommended_card_empty_description, 0, (int) (smallMargin * textDensity), greyColor, 0,
                        0, 0, (int) (300 * textDensity), 0.0F, R.id.newsfeed_recommended_card_second_text, 1904);
                // The button uses ButtonStyle.PRIMARY and its offset reuses imageMargin, so at
                // density 2.0 both the image and the button are offset by 40 px.
                CardBuilder.addButton(cardBuilder, R.string.onboarding_choose_interests, 0, (int) (imageMargin * DeviceUtils.density), ButtonStyle.PRIMARY,
                        R.id.newsfeed_recommended_card_button, 48);
                // Unlike the inflated branches, this view is never created against parent, so no
                // layout params from parent are applied while it is built.
                View cardView = cardBuilder.view;
                // The padding is 16 scaled by density and is applied equally to all four sides; at
                // density 2.75 that is 44 px.
                int padding = (int) (16 * DeviceUtils.density);
                cardView.setPadding(padding, padding, padding, padding);
                // setBackgroundColor replaces any background drawable the view already had with a
                // solid colorSecondary fill.
                cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSecondary));
                // Elevation is scaled by scaledDensity rather than density, so at a scaledDensity
                // of 3.0 the card is raised by 6 px.
                cardView.setElevation(2 * DeviceUtils.scaledDensity);
                return new RecommendedViewHolder(cardView);
            }
            // section_header with LargeSectionHeaderViewHolder is a separate header style from the
            // article_homefeed_section one used by types 1, 10 and 12.
            case 24: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.section_header, parent, false);
                return new LargeSectionHeaderViewHolder(view);
            }
            // The carousel gets its layout manager and adapter once, when the holder is created,
            // so both stay with the holder when RecyclerView recycles it.
            case 25: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_section_interests, parent, false);
                InterestsCarouselViewHolder holder = new InterestsCarouselViewHolder(view);
                RecyclerView recyclerView = holder.getCarousel();
                // HORIZONTAL with reverseLayout false lays the items out side by side in the
                // normal layout direction, without reversing them.
                recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
                // Each carousel gets its own InterestAdapter, built with the holder that owns it,
                // so no adapter is shared between two carousels.
                holder.getCarousel().setAdapter(new InterestAdapter(holder));
                return holder;
            }
            // Types 5 to 9 and 11 each map one layout to one holder class with no further setup;
            // the holder receives only the inflated view.
            case 5: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.search_nothing, parent, false);
                return new SearchNothingViewHolder(view);
            }
            case 6: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.flow_end_stream, parent, false);
                return new FlowEndViewHolder(view);
            }
            case 7: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.campaign_issue_gift, parent, false);
                return new CampaignGiftViewHolder(view);
            }
            case 8: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.article_flow_page_set, parent, false);
                return new PageSetViewHolder(view);
            }
            case 9: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.pr_adblock, parent, false);
                return new PrAdBlockViewHolder(view);
            }
            case 11: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_section_continue, parent, false);
                return new ContinueSectionViewHolder(view);
            }
            // Types 101 to 106 are single-article rows with a layout each. Type 106 reuses
            // article_flow_article from type 2 but binds it through ArticleViewHolder2.
            case 101: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_anchor, parent, false);
                return new AnchorViewHolder(view);
            }
            case 102: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_small, parent, false);
                return new SmallArticleViewHolder(view);
            }
            case 103: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_compact, parent, false);
                return new TextOnlyPreviewHolder(view);
            }
            case 104: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_compact_image, parent, false);
                return new CompactImageViewHolder(view);
            }
            case 105: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.article_homefeed_invert, parent, false);
                // The invert layout is paired with ArticleViewHolder here.
                return new ArticleViewHolder(view);
            }
            case 106: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.article_flow_article, parent, false);
                return new ArticleViewHolder2(view);
            }
            // Types 201 to 211 are the two-column composite blocks, each inflating a layout from
            // the article_composite_2column family.
            case 201: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_2articles, parent, false);
                return new TwoColumnTwoArticlesViewHolder(view);
            }
            case 202: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_1article, parent, false);
                return new TwoColumnOneArticleViewHolder(view);
            }
            case 203: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_2articles_no_images, parent, false);
                return new TwoColumnTwoArticlesNoImagesViewHolder(view);
            }
            case 204: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_3articles, parent, false);
                return new TwoColumnThreeArticlesViewHolder(view);
            }
            case 205: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_4articles_1large_2small_images, parent, false);
                return new TwoColumnFourArticlesLargeSmallViewHolder(view);
            }
            case 206: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_3articles_2small_images, parent, false);
                return new TwoColumnThreeArticlesSmallImagesViewHolder(view);
            }
            case 207: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_4articles, parent, false);
                return new TwoColumnFourArticlesViewHolder(view);
            }
            case 208: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_1article_right_image, parent, false);
                return new TwoColumnOneArticleRightImageViewHolder(view);
            }
            case 209: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_2articles_1image, parent, false);
                return new TwoColumnTwoArticlesOneImageViewHolder(view);
            }
            case 210: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_3articles_no_image, parent, false);
                return new TwoColumnThreeArticlesNoImageViewHolder(view);
            }
            // Inflates the same layout as type 203 but builds
            // TwoColumnTwoArticlesNoImagesAltViewHolder, so 203 and 211 differ only in holder
            // class.
            case 211: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_2column_2articles_no_images, parent, false);
                return new TwoColumnTwoArticlesNoImagesAltViewHolder(view);
            }
            // Types 301 to 314 are the three-column composite blocks from the
            // article_composite_3column layouts.
            case 301: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_3articles_no_image, parent, false);
                return new ThreeArticlesViewHolder(view);
            }
            case 302: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_3articles_no_image_first_no_desc, parent, false);
                return new TripleArticlesViewHolder(view);
            }
            case 303: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_3articles, parent, false);
                return new ThreeArticlesWithImagesViewHolder(view);
            }
            case 304: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_3articles_center_image, parent, false);
                return new ThreeArticlesSplitViewHolder(view);
            }
            case 305: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_3articles_2images, parent, false);
                return new ThreeArticlesTwoImagesViewHolder(view);
            }
            case 306: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_1article, parent, false);
                return new OneArticleViewHolder(view);
            }
            case 307: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_2articles_no_image, parent, false);
                return new TwoArticlesNoImageViewHolder(view);
            }
            case 308: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_2articles_right_image, parent, false);
                return new TwoArticlesRightImageViewHolder(view);
            }
            case 309: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_2articles_left_image, parent, false);
                return new TwoArticlesLeftImageViewHolder(view);
            }
            case 310: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_2articles_center_image, parent, false);
                return new TwoArticlesCenterImageViewHolder(view);
            }
            case 311: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_4articles_2images, parent, false);
                return new FourArticlesViewHolder(view);
            }
            case 312: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_5articles, parent, false);
                return new FiveArticlesViewHolder(view);
            }
            case 313: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_6articles, parent, false);
                return new SixArticlesViewHolder(view);
            }
            // Reuses the layout of type 301 with ThreeArticlesNoImageViewHolder, so 301 and 314
            // share markup and differ only in holder class.
            case 314: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_3column_3articles_no_image, parent, false);
                return new ThreeArticlesNoImageViewHolder(view);
            }
            // Types 401 to 416 are the four-column composite blocks from the
            // article_composite_4column layouts.
            case 401: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles, parent, false);
                return new FourColumnThreeArticlesViewHolder(view);
            }
            case 402: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_4articles_noimages, parent, false);
                return new FourArticleViewHolder(view);
            }
            case 403: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_4articles_4images, parent, false);
                return new ListArticleViewHolder(view);
            }
            case 404: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_one_image_2_side, parent, false);
                return new FourColumnThreeArticlesOneImageViewHolder(view);
            }
            case 405: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_5articles_3images, parent, false);
                return new FiveArticleViewHolder(view);
            }
            case 406: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_4articles_2images, parent, false);
                return new MixedArticleViewHolder(view);
            }
            case 407: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_4articles_2images_long, parent, false);
                return new GridArticleViewHolder(view);
            }
            case 408: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_8articles_8images, parent, false);
                return new EightArticleViewHolder(view);
            }
            case 409: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_6articles_no_images, parent, false);
                return new SixArticleViewHolder(view);
            }
            case 410: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_center_2_side, parent, false);
                return new FourColumnThreeArticlesCenterViewHolder(view);
            }
            case 411: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_center_2_side_one_row, parent, false);
                return new FourColumnThreeArticlesCenterOneRowViewHolder(view);
            }
            case 412: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_no_image, parent, false);
                return new FourColumnThreeArticlesNoImageViewHolder(view);
            }
            case 413: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_no_image_2_side_image, parent, false);
                return new FourColumnThreeArticlesNoImageTwoSideViewHolder(view);
            }
            case 414: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_no_image_one_side_image, parent, false);
                return new FourColumnThreeArticlesNoImageOneSideViewHolder(view);
            }
            case 415: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_3articles_no_image_2_column, parent, false);
                return new FourColumnThreeArticlesNoImageTwoColumnViewHolder(view);
            }
            // Reuses the layout of type 402 with FourColumnFourArticlesNoImagesViewHolder in place
            // of FourArticleViewHolder, so 402 and 416 differ only in holder class.
            case 416: {
                View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_composite_4column_4articles_noimages, parent, false);
                return new FourColumnFourArticlesNoImagesViewHolder(view);
            }
            // 2147483646 is Integer.MAX_VALUE - 1, far above every block range, so it cannot
            // collide with them; it builds a debug-string block.
            case 2147483646: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.debug_string_block, parent, false);
                return new DebugStringViewHolder(view);
            }
            // Integer.MAX_VALUE gives an UnknownBlockViewHolder. A type that reaches this case
            // gets a placeholder view, whereas a type with no case at all throws below.
            case 2147483647: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.unknown_block, parent, false);
                return new UnknownBlockViewHolder(view);
            }
            // Catches every value without a case, for example 0, 3 or -1. For viewType 3 the
            // message is "3 not implemented", and the exception propagates to whoever called
            // createViewHolder.
            default:
                throw new IllegalArgumentException(viewType + " not implemented");
        }
    }
}
