/*
 * Effects of the search view model; the single shared Idle instance is the only one declared.
 */
package app.search;

import viewmodel.ViewModelEffect;

public interface SearchEffect extends ViewModelEffect {

    public static final class Idle implements SearchEffect {
        public static final Idle INSTANCE = new Idle();

    }
}
