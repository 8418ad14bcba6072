/*
 * Stand-in for Google Play services' +1 button (play-services-plus): no registry
 * serves it, and Google+ was a sign-in service. It is a view that layouts can
 * inflate and shows the picture the real button shows when no Google+ service
 * can be reached, with the button's "+1" on it.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PlusOneButton extends TextView {

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * url and activityRequestCode go unused, unlike Play services.
     */
    public void initialize(String url, int activityRequestCode) {
        setBackgroundResource(R.drawable.ic_plusone_standard_off_client);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setText("+1");
    }
}
