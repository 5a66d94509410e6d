/*
 * Builds its view in code as one padded TextView inside a ScrollView, filled from the string
 * resource that getTextId returns, so a subclass changes only the text.
 */
package com.dalmelia.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalmelia.smbszl.mi.R;

/** A screen that shows the user agreement. */
public class UserAgreementActivity extends Activity {
    /**
     * Read once in onCreate; PrivacyPolicyActivity overrides it.
     */
    protected int getTextId() {
        return R.string.user_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getTextId());
        text.setTextSize(16);
        // setPadding takes pixels, while setTextSize above takes sp.
        text.setPadding(48, 48, 48, 48);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
