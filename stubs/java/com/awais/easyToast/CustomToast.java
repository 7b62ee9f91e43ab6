/*
 * Stand-in for the easyToast library, which no registry here serves: it shows a real
 * android.widget.Toast whose view carries the text in the given colours, with the icon.
 */
package com.awais.easyToast;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {

    private final TextView view;

    public CustomToast(Context context, String text) {
        this(context, text, Color.DKGRAY, Color.WHITE, 0);
    }

    /** duration 0 is short, 1 long. */
    public CustomToast(Context context, String text, int backgroundColor, int textColor, int duration) {
        view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setBackgroundColor(backgroundColor);
        view.setPadding(24, 16, 24, 16);
        view.setCompoundDrawablePadding(16);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public void setIcon(int drawableRes) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
