/*
 * Colors the positive button of an AlertDialog with confirm_text_color, resolved against the given
 * activity, once the dialog is shown. Every kind does the same thing, so kind does not change the
 * outcome.
 */
package app.util3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class ButtonColorListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final AlertDialog dialog;
    public final Activity activity;

    public ButtonColorListener(AlertDialog alertDialog, Activity activity, int kind) {
        this.kind = kind;
        this.dialog = alertDialog;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                // -1 is DialogInterface.BUTTON_POSITIVE.
                this.dialog.getButton(-1).setTextColor(ContextCompat.getColor(this.activity, R.color.confirm_text_color));
                return;
            case 1:
                this.dialog.getButton(-1).setTextColor(ContextCompat.getColor(this.activity, R.color.confirm_text_color));
                return;
            case 2:
                this.dialog.getButton(-1).setTextColor(ContextCompat.getColor(this.activity, R.color.confirm_text_color));
                return;
            default:
                this.dialog.getButton(-1).setTextColor(ContextCompat.getColor(this.activity, R.color.confirm_text_color));
                return;
        }
    }
}
