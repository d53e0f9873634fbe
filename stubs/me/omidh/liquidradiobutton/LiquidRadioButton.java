// Stand-in for the LiquidRadioButton widget library, which no registry serves: a plain radio
// button, so that it works in a RadioGroup as the library's does.
package me.omidh.liquidradiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class LiquidRadioButton extends RadioButton {

    public LiquidRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
