/*
 * Builds and sets up AndroidLauncher with no stored consent, so the latest dialog is the consent
 * dialog. It prints that dialog's tips text, then the exit and enter button labels in brackets.
 */
package com.dalmelia.smbszl.mi;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a user would, with Robolectric as its host, and prints the consent dialog that a first run shows. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        // Null when no dialog was shown, and the findViewById calls below would then throw
        // NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println(((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText());
        System.out.println("[" + ((TextView) dialog.findViewById(R.id.btn_exit)).getText() + "]  ["
                + ((TextView) dialog.findViewById(R.id.btn_enter)).getText() + "]");
    }
}
