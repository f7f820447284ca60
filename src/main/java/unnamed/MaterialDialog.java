/*
 * DialogBuilder collects the title, button texts, input settings and listeners, and show()
 * constructs the dialog from them. It styles the buttons and wires the length check only after the
 * dialog is shown, because AlertDialog creates its buttons during show. The positive button passes
 * the field's text to InputCallback, and the negative button cancels. Either button ends in a
 * dismiss, so the dismiss listener runs in both cases.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * An input dialog: a title, one text field and positive and negative buttons. The positive button
 * hands the typed text to the InputCallback and is enabled only while the text's length is in the
 * allowed range.
 */
public class MaterialDialog extends AlertDialog {
    public final EditText input;

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public MaterialDialog(final DialogBuilder builder) {
        super(builder.context);
        input = new EditText(builder.context);
        input.setInputType(builder.inputType);
        // A value of 0 means no resource was given, so the hint or the prefilled text stays empty.
        if (builder.hintRes != 0) {
            input.setHint(builder.hintRes);
        }
        if (builder.prefillRes != 0) {
            input.setText(builder.prefillRes);
        }
        setTitle(builder.title);
        setView(input);
        setButton(BUTTON_POSITIVE, builder.positiveText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getText() hands over the field's live Editable, not a snapshot, so the callback
                // should read it right away.
                builder.callback.onInput(MaterialDialog.this, input.getText());
            }
        });
        setButton(BUTTON_NEGATIVE, builder.negativeText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel();
            }
        });
        // No builder method sets cancelListener, so it is null unless the field is assigned
        // directly.
        setOnCancelListener(builder.cancelListener);
        setOnDismissListener(builder.dismissListener);
    }

    public static class DialogBuilder {
        public final Context context;
        public CharSequence title;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public int inputType;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public InputCallback callback;
        /**
         * A maxLength of -1 means no upper bound, and a minLength of 0 accepts an empty field.
         */
        public int hintRes, prefillRes, minLength, maxLength = -1, positiveColor, negativeColor;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /** Input length range; colourRes is the field's colour. */
        public DialogBuilder inputRange(int min, int max, int colourRes) {
            // Example: (1, 50) enables the positive button for 1 to 50 characters, and a max of -1
            // leaves the upper end open.
            minLength = min;
            maxLength = max;
            return this;
        }

        public DialogBuilder positiveColor(int colour) {
            positiveColor = colour;
            return this;
        }

        public DialogBuilder negativeText(int textRes) {
            // Texts are resolved at once through the context, so the builder holds strings, not
            // resource ids.
            negativeText = context.getText(textRes);
            return this;
        }

        public DialogBuilder negativeColor(int colour) {
            negativeColor = colour;
            return this;
        }

        /**
         * Hint and prefill are resource ids, with 0 meaning none. The callback receives the text
         * when the positive button is clicked.
         */
        public DialogBuilder input(int hintRes, int prefillRes, InputCallback callback) {
            this.hintRes = hintRes;
            this.prefillRes = prefillRes;
            this.callback = callback;
            return this;
        }

        public DialogBuilder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public DialogBuilder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public DialogBuilder dismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /** Builds and shows the dialog. */
        public MaterialDialog show() {
            final MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            // getButton returns null until the dialog has been shown, so this step must follow
            // dialog.show().
            final Button positive = dialog.getButton(BUTTON_POSITIVE);
            positive.setTextColor(positiveColor);
            dialog.getButton(BUTTON_NEGATIVE).setTextColor(negativeColor);
            TextWatcher range = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // With the range 1 to 50: an empty field disables the button, "a" enables it,
                    // and 51 characters disable it again. A maxLength of -1 skips the upper check.
                    positive.setEnabled(s.length() >= minLength && (maxLength < 0 || s.length() <= maxLength));
                }
            };
            dialog.input.addTextChangedListener(range);
            // Runs the check once for the initial, possibly prefilled, text, since the watcher
            // fires only on later edits.
            range.afterTextChanged(dialog.input.getText());
            return dialog;
        }
    }
}
