/*
 * Dialog that only inflates dialog_exit and sets no button listeners, so clicks on btn_cancel and
 * btn_ok are handled by whoever shows it.
 */
package app.common.util;

import android.app.Dialog;
import android.content.Context;

import com.dalmelia.smbszl.mi.R;

/** Asks whether to leave the game: a title, cancel and OK. */
public class ExitDialog extends Dialog {
    public ExitDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_exit);
    }
}
