/*
 * Rx consumer whose behaviour is chosen by mode. Mode 0 handles article transitions from a
 * presenter for the radio view model; any other mode hands a search result to SearchAutoComplete
 * along with the stored text. In mode 0 it records the current article and emits the article
 * change. It emits a section change when the presenter's index differs from the last one seen.
 * Last, it emits a toolbar label built from the publish date and the byline or section name.
 */
package app.player;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.search.SearchAutoComplete;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ql.ArticleTransition;
import io.reactivex.functions.Consumer;
import logging.Log2;
import reader.state.ArticleSection;
import wl.BasePresenter;
import app.search2.ValueHolder;

public final class ProviderUpdateConsumer implements Consumer {
   public final int mode;
   public final Object target;
   public final Object argument;

   public ProviderUpdateConsumer(Object target, Object argument, int mode) {
      this.mode = mode;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void accept(Object accepted) {
      switch(this.mode) {
         case 0: {
            RadioViewModel viewModel = (RadioViewModel)this.target;
            BasePresenter provider = (BasePresenter)this.argument;
            ArticleTransition event = (ArticleTransition)accepted;
            Objects.requireNonNull(event.articleInfo);
            viewModel.currentIssue = event.articleInfo;
            viewModel.emitState(new PlayerState.ArticleChangedState(event));
            // selectedIndex starts at -1, so the first transition with sections and an index of 0
            // or more emits SectionChanged; after that, only a change of index emits it.
            if (viewModel.selectedIndex != provider.getSectionIndex() && provider.getSections() != null) {
               ArticleSection section = provider.getSections().get(provider.getSectionIndex());
               viewModel.emitEffect(new ReaderEvent.SectionChanged(section));
               viewModel.selectedIndex = provider.getSectionIndex();
            }

            Date publishDate = event.articleInfo.publishDate;
            String date;
            if (publishDate != null) {
               // The pattern comes from an app string resource and is applied in the default
               // locale. A missing date becomes the empty string below.
               String pattern = viewModel.serviceManager.context.getString(R.string.date_format_1);
               Locale locale = Locale.getDefault();
               date = new SimpleDateFormat(pattern, locale).format(event.articleInfo.publishDate);
            } else {
               date = null;
            }

            if (date == null) {
               date = "";
            }

            // A failure while reading the current section is logged and treated as no section.
            boolean hasSection;
            try {
               List<ArticleSection> sections = provider.getSections();
               // An index outside the section list throws, and that throw lands in the catch,
               // which logs it and treats it as no section.
               hasSection = (sections != null ? sections.get(provider.getSectionIndex()) : null) != null;
            } catch (Throwable e) {
               Log2.INSTANCE.d(e);
               hasSection = false;
            }

            String label;
            if (hasSection) {
               String byline = event.articleInfo.byline;
               // With a formatted date D and byline B the label is "D · B"; a null byline takes
               // the current section's name instead.
               label = String.format("%s \u00b7 %s", Arrays.copyOf(new Object[]{date,
                     byline == null ? provider.getSections().get(provider.getSectionIndex()).sectionName : byline}, 2));
            } else {
               // With no section the label is the date alone, which may be empty.
               label = String.format("%s", Arrays.copyOf(new Object[]{date}, 1));
            }

            viewModel.emitEffect(new ReaderEvent.ToolbarCurrentPositionLabel(label));
            return;
         }
         default:
            // Every mode other than 0 ends here, casting target, argument and the accepted value
            // to the search types.
            SearchAutoComplete.handleSearchResult((SearchAutoComplete)this.target, (CharSequence)this.argument, (ValueHolder)accepted);
            return;
      }
   }
}
