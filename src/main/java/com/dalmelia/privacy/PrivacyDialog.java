/*
 * Dialog showing dialog_privacy that neither the back key nor a tap outside can dismiss, so only
 * its buttons close it; their listeners are set outside this class.
 */
package com.dalmelia.privacy;

import android.app.Dialog;
import android.content.Context;

import com.dalmelia.smbszl.mi.R;

/** Asks for consent to the user agreement and the privacy policy on the first run. */
public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
