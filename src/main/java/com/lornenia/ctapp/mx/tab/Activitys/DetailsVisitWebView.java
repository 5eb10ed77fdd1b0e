/*
 * Shows a visit's details in a WebView; when the launching intent carries extras, it loads the
 * fixed host address with the "id" extra appended as the key parameter, and without extras the
 * view stays blank.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.lornenia.ctapp.mx.tab.R;

public class DetailsVisitWebView extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_visit_web_view);

        if (getIntent().getExtras() != null){
            WebView myWebView = findViewById(R.id.webview);
            myWebView.loadUrl("https://www.files-host.example/VS/main/files/?key="+getIntent().getExtras().getString("id"));
        }
    }
}
