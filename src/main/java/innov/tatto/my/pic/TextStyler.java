/*
 * Each show method opens a list dialog over one fixed array. The tapped index picks the entry from
 * that same array, and the entry is applied to the text view looked up at tap time.
 */
package innov.tatto.my.pic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Lets the user pick the typeface and the size of the editor's text (txt_view).
 */
public class TextStyler {
    private static final String[] FONTS = {"sans-serif", "serif", "monospace"};
    /**
     * Sizes are strings so the dialog can list them, and each is parsed back to a number on tap.
     */
    private static final String[] SIZES = {"16", "24", "32", "48", "64"};
    private final Activity activity;

    public TextStyler(Activity activity) {
        this.activity = activity;
    }

    public void showFontPicker() {
        new AlertDialog.Builder(activity).setTitle("Font")
                .setItems(FONTS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView().setTypeface(Typeface.create(FONTS[which], Typeface.NORMAL));
                    }
                }).show();
    }

    public void showSizePicker() {
        new AlertDialog.Builder(activity).setTitle("Size")
                .setItems(SIZES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Applied in scaled pixels, so "32" gives 32 sp, which follows the user's
                        // font scale.
                        textView().setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(SIZES[which]));
                    }
                }).show();
    }

    /**
     * Looked up on each tap, so the activity's layout must contain txt_view when the user picks.
     */
    private TextView textView() {
        return activity.findViewById(R.id.txt_view);
    }
}
