package app.controllers;

import android.os.Bundle;

import app.fragments.BaseController;

/**
 * A controller with a back control of its own: a click on it hands the back press to the router
 * fragment the controller sits in (ControlClickListener case 3).
 */
public abstract class BackNavigationController extends BaseController {
    public static final Companion Companion = new Companion();

    public BackNavigationController() {
        super((Bundle) null);
    }

    /** Holds nothing; kept for the listeners that name the class's companion. */
    public static final class Companion {
        private Companion() {
        }
    }
}
