/*
 * A non-cancelable terms-and-conditions dialog that, when its type is 1, loads the terms page into
 * a WebView. It then toggles between a content panel and a no-connection panel from the WebView's
 * error and page-commit callbacks. The reload button clears the error flag and loads the page
 * again. Accepting needs the checkbox ticked, saves a flag under termsOfConditions.txt through
 * ConfigSave, dismisses the dialog and then notifies the Close listener, so setListener and
 * setType must be called before show().
 */
package com.lornenia.ctapp.mx.tab.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;

import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;

public class termOfConditions extends Dialog {
    WebView wv;
    ScrollView swScroll;
    TextView tvView;
    TextView tvButton;
    CheckBox cbRead;
    CardView btnAcept;
    /**
     * Only the value 1 loads anything; any other type leaves the WebView empty and the button text
     * unchanged.
     */
    int type = 0;
    LinearLayout llIsconnection;
    LinearLayout llIsNoConnection;
    CardView btnReload;
    private Close listener;
    private Context vContext;
    /**
     * Latched by the error callback and cleared only by the reload button, so a page that commits
     * after an error still shows the no-connection panel.
     */
    boolean isError = false;
    public termOfConditions(@NonNull Context context) {
        super(context);
        this.vContext=context;
    }
    public void setListener(Close listener) {
        this.listener = listener;
    }
    /**
     * Read once in onCreate and again on each reload, so changing it later has effect only through
     * the reload button.
     */
    public void setType(int type) {
        this.type = type;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.term_of_conditions);
        setCancelable(false);
        findView();
        activitys();
        onClicked();
    }

    private void onClicked() {
        btnAcept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the flag is saved and the dialog dismissed before the listener
                // runs, so the listener sees a closed dialog and a stored acceptance. Without the
                // tick only a toast is shown and the dialog stays open.
                if(cbRead.isChecked()){
                    ConfigSave.saveObject("termsOfConditions.txt", true);
                    dismiss();
                    if (listener != null) {
                        listener.onClose();
                    }

                }else{
                    Toast.makeText(vContext,"Debe de aceptar haber leido los términos y condiciones",Toast.LENGTH_SHORT).show();

                }
            }
        });
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is reset before loading again; otherwise a page that then loads fine
                // would still be shown as an error.
                isError = false;
                activitys();
            }
        });
    }

    private void activitys() {

        // Each call loads the page again and installs a fresh WebViewClient whose callbacks drive
        // the two panels.
        if (type == 1) {
            tvButton.setText("Acepto");
            wv.loadUrl("https://app.example/terms/");
            wv.setWebViewClient(new WebViewClient() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    Core.Log("########onreceivedError###################");
                    llIsconnection.setVisibility(View.GONE);
                    llIsNoConnection.setVisibility(View.VISIBLE);
                    tvView.setText("Por favor revisa tu conexión a internet e intenta nuevamente");
                    isError = true;
                }

                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    super.onPageCommitVisible(view, url);
                    Core.Log("########onPageCommitVisible###################");
                    if (!isError){
                        llIsconnection.setVisibility(View.VISIBLE);
                        llIsNoConnection.setVisibility(View.GONE);
                    }else{
                        llIsNoConnection.setVisibility(View.VISIBLE);
                        llIsconnection.setVisibility(View.GONE);
                        tvView.setText("Por favor revisa tu conexión a internet e intenta nuevamente");
                    }

                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });
        }
    }

    private void valueConections() {
        ConnectivityManager cm = (ConnectivityManager) vContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        Core.Log("####internet###" + activeNetwork);
        wv.clearCache(true);
        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {
                wv.reload();
                llIsconnection.setVisibility(View.VISIBLE);
                llIsNoConnection.setVisibility(View.GONE);

            } else {
                llIsconnection.setVisibility(View.GONE);
                llIsNoConnection.setVisibility(View.VISIBLE);
                tvView.setText("Por favor revisa tu conexión a internet e intenta nuevamente");

            }
        } else {
            llIsconnection.setVisibility(View.GONE);
            llIsNoConnection.setVisibility(View.VISIBLE);
            tvView.setText("Por favor revisa tu conexión a internet e intenta nuevamente");

        }
    }
    private void findView() {
        wv= findViewById(R.id.termOfConditionsWebview);
        swScroll= findViewById(R.id.termOfConditionsSwScroll);
        tvView= findViewById(R.id.termOfConditionsTvView);
        tvButton= findViewById(R.id.termOfConditionsTvButton);
        cbRead= findViewById(R.id.termOfConditionsCboxCheck);
        btnAcept= findViewById(R.id.termOfConditionsCvBtnAcept);
        llIsconnection= findViewById(R.id.termOfConditionsLlIsConnection);
        llIsNoConnection= findViewById(R.id.termOfConditionsLlIsNoConnection);
        btnReload = findViewById(R.id.termOfConditionsCvBtnReload);
    }
}
