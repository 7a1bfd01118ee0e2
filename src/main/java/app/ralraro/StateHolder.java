/*
 * An interface whose nested implementation wraps one SimilarStoriesFeed in a final field, fixed at
 * construction.
 */
package app.ralraro;

import app.homefeed2.SimilarStoriesFeed;

public interface StateHolder {

    public static final class StateHolderImpl implements StateHolder {
        public final SimilarStoriesFeed state;

        public StateHolderImpl(SimilarStoriesFeed similarStoriesFeed) {
            this.state = similarStoriesFeed;
        }
    }
}
