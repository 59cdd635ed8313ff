package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The Save button of a settings value dialog: hands the typed value to the request's callback,
 * as a Double (kind 0), an Integer (kind 1) or text (kind 2). A number that can't be read is null.
 * The host's row is then redrawn with the value that the setting now holds.
 */
public final class InputDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DialogBinding binding;
    public final Invoker callback;
    public final DialogHostImpl host;

    public InputDialogListener(DialogBinding binding, DoubleInputRequest request, DialogHostImpl host, int kind) {
        this(kind, binding, request.callback, host);
    }

    public InputDialogListener(DialogBinding binding, ActionRequest request, DialogHostImpl host, int kind) {
        this(kind, binding, request.callback, host);
    }

    public InputDialogListener(TextInputRequest request, DialogBinding binding, DialogHostImpl host) {
        this(2, binding, request.callback, host);
    }

    public InputDialogListener(int kind, DialogBinding binding, Invoker callback, DialogHostImpl host) {
        this.kind = kind;
        this.binding = binding;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String text = String.valueOf(((EditText) binding.editText).getText()).trim();
        Object value;
        try {
            value = kind == 0 ? Double.valueOf(text) : kind == 1 ? (Object) Integer.valueOf(text) : text;
        } catch (NumberFormatException e) {
            value = null;
        }
        callback.invoke(value);
        host.redraw();
        dialog.dismiss();
    }
}
