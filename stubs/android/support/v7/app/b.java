// Stand-in for the support library's AlertDialog under its shrunk name b, with the shrunk builder
// methods the code calls; each hands on to the framework builder.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class b {

    public static class a extends AlertDialog.Builder {
        public a(Context context, int themeResId) {
            super(context, themeResId);
        }

        /** Title. */
        public a a(int titleId) {
            setTitle(titleId);
            return this;
        }

        /** Message. */
        public a b(int messageId) {
            setMessage(messageId);
            return this;
        }

        /** Single choice items with the checked one. */
        public a a(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        /** Positive button. */
        public a a(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
            return this;
        }

        /** Negative button. */
        public a b(int textId, DialogInterface.OnClickListener listener) {
            setNegativeButton(textId, listener);
            return this;
        }

        /** Negative button. */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        /** Custom view. */
        public a b(View view) {
            setView(view);
            return this;
        }

        /** Shows the dialog. */
        public android.app.AlertDialog c() {
            return show();
        }
    }
}
