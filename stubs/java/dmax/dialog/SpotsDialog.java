// Stand-in for the spots-dialog library (dmax.dialog). The registry serves only 0.7, which has no
// SpotsDialog.Builder, so this replaces the library: a loading dialog that shows its message.
// It has no spinning dots, since an endless animation would keep Robolectric's looper busy.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {

    private final String message;

    private SpotsDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView messageView = new TextView(getContext());
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setText(message);
        setContentView(messageView);
    }

    public static class Builder {

        private Context context;
        private String message;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, message);
        }
    }
}
