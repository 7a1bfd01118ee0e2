package com.evsanor.dravino.android.publications.view;

/**
 * Given to the suggestions adapter: passes its clicks on to whatever listener the suggestions
 * view has at the time of the click (none set: the click is ignored).
 */
public final class SearchSuggestionsListener implements SearchSuggestionsView.SuggestionClickListener {
    public final SearchSuggestionsView view;

    public SearchSuggestionsListener(SearchSuggestionsView view) {
        this.view = view;
    }

    @Override
    public void onSuggestionClicked(String name, boolean tracked) {
        SearchSuggestionsView.SuggestionClickListener listener = view.getClickedListener();
        if (listener != null) {
            listener.onSuggestionClicked(name, tracked);
        }
    }

    @Override
    public void onSuggestionsCleared() {
        SearchSuggestionsView.SuggestionClickListener listener = view.getClickedListener();
        if (listener != null) {
            listener.onSuggestionsCleared();
        }
    }
}
