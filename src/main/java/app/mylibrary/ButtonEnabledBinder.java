package app.mylibrary;

import com.google.android.material.button.MaterialButton;

import fr.Unit;
import sr.Function1;
import tr.Lambda;

/**
 * Function callback that copies a Boolean onto the button's enabled state. A null or non-Boolean
 * argument throws on the cast or unboxing.
 */
public final class ButtonEnabledBinder extends Lambda implements Function1 {
    public final MaterialButton button;

    public ButtonEnabledBinder(MaterialButton materialButton) {
        super(1);
        this.button = materialButton;
    }

    @Override // sr.Function1
    public final Object invoke(Object obj) {
        this.button.setEnabled(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
