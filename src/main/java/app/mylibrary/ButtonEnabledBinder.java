/*
 * One-argument function that enables the held button when given true and disables it when given
 * false, then returns Unit. Any argument that is not a Boolean throws ClassCastException.
 */
package app.mylibrary;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ButtonEnabledBinder extends Lambda implements Function1 {
    public final MaterialButton button;

    public ButtonEnabledBinder(MaterialButton materialButton) {
        super(1);
        this.button = materialButton;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.button.setEnabled(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
