/*
 * Process-wide singleton that holds at most one indeterminate ProgressDialog, which the user
 * cannot cancel. show dismisses any previous dialog first, and dismiss does nothing when none is
 * held.
 */
package com.dalmelia.smbszl.mi;

import android.app.Activity;
import android.app.ProgressDialog;

/** The one modal "loading" dialog shown while an ad is fetched. */
public class WaitDialogHelper {
    private static final WaitDialogHelper INSTANCE = new WaitDialogHelper();
    private ProgressDialog dialog;

    public static WaitDialogHelper getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        // Without this, a second show would leave the first dialog on screen with no reference
        // left to close it.
        dismiss();
        dialog = ProgressDialog.show(activity, null, "加载中…", true, false);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
