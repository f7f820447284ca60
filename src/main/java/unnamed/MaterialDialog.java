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
        void a(MaterialDialog dialog, CharSequence input);
    }

    public MaterialDialog(final DialogBuilder builder) {
        super(builder.context);
        input = new EditText(builder.context);
        input.setInputType(builder.m0);
        if (builder.hintRes != 0) {
            input.setHint(builder.hintRes);
        }
        if (builder.prefillRes != 0) {
            input.setText(builder.prefillRes);
        }
        setTitle(builder.b);
        setView(input);
        setButton(BUTTON_POSITIVE, builder.m, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.callback.a(MaterialDialog.this, input.getText());
            }
        });
        setButton(BUTTON_NEGATIVE, builder.negativeText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel();
            }
        });
        setOnCancelListener(builder.W);
        setOnDismissListener(builder.dismissListener);
    }

    public static class DialogBuilder {
        public final Context context;
        public CharSequence b;
        public CharSequence m;
        public CharSequence negativeText;
        public int m0;
        public DialogInterface.OnCancelListener W;
        public DialogInterface.OnDismissListener dismissListener;
        public InputCallback callback;
        public int hintRes, prefillRes, minLength, maxLength = -1, positiveColor, negativeColor;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /** Input length range; colourRes is the field's colour. */
        public DialogBuilder a(int min, int max, int colourRes) {
            minLength = min;
            maxLength = max;
            return this;
        }

        /** Positive button colour. */
        public DialogBuilder c(int colour) {
            positiveColor = colour;
            return this;
        }

        /** Negative button text. */
        public DialogBuilder b(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        /** Negative button colour. */
        public DialogBuilder a(int colour) {
            negativeColor = colour;
            return this;
        }

        public DialogBuilder a(int hintRes, int prefillRes, InputCallback callback) {
            this.hintRes = hintRes;
            this.prefillRes = prefillRes;
            this.callback = callback;
            return this;
        }

        /** Title. */
        public DialogBuilder e(int titleRes) {
            b = context.getText(titleRes);
            return this;
        }

        /** Positive button text. */
        public DialogBuilder d(int textRes) {
            m = context.getText(textRes);
            return this;
        }

        public DialogBuilder a(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /** Builds and shows the dialog. */
        public MaterialDialog a() {
            final MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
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
                    positive.setEnabled(s.length() >= minLength && (maxLength < 0 || s.length() <= maxLength));
                }
            };
            dialog.input.addTextChangedListener(range);
            range.afterTextChanged(dialog.input.getText());
            return dialog;
        }
    }
}
