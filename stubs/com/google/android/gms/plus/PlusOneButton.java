/*
 * Stand-in for Google Play services' +1 button (play-services-plus): no registry
 * serves it, and Google+ was a sign-in service. It is a view that layouts can
 * inflate and shows the picture the real button shows when no Google+ service
 * can be reached.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PlusOneButton extends ImageView {

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String url, int activityRequestCode) {
        setImageResource(R.drawable.ic_plusone_standard_off_client);
    }
}
