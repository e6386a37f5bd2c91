/*
 * Sets up a title bar inside an activity's layout. The constructor only stores the activity and
 * the title text; initTitle later looks up the title_text and back views, shows the text and makes
 * the back image finish the activity, so initTitle must run after the layout exists.
 */
package com.rensatix.newperson.common;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensatix.newperson.R;

public class CommonTitle {
    protected String titleString;
    protected ImageView backImageView;
    protected TextView titleTextView;
    protected Activity activity;


    public CommonTitle(Activity activity, String titleString) {
        this.activity = activity;
        this.titleString = titleString;

    }

    /**
     * Call only after the activity's content view is set and contains both ids; otherwise
     * findViewById returns null and the setText or setOnClickListener call throws.
     */
    public void initTitle() {
        titleTextView = (TextView) activity.findViewById(R.id.title_text);
        backImageView = (ImageView) activity.findViewById(R.id.back);

        // Reads through getTitleString, so a subclass override decides the text; calling
        // setTitleString after initTitle changes the field but does not refresh the view.
        titleTextView.setText(getTitleString());

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }
}
