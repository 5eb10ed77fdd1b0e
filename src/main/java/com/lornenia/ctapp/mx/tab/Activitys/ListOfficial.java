/*
 * Shows the officials list in a RecyclerView: onCreate looks up the view, then loadOfficials
 * delivers the list to a callback that sets the layout manager and an AdapterOfficials. A network
 * or communication failure shows a Spanish toast and leaves the list empty.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Adapters.AdapterOfficials;
import com.lornenia.ctapp.mx.tab.Interfaces.Callback;
import com.lornenia.ctapp.mx.tab.Models.Officials;
import com.lornenia.ctapp.mx.tab.R;

import java.util.List;

/**
 * Lists the officials returned by Officials.loadOfficials. The list is built only after a successful
 * result.
 */
public class ListOfficial extends AppCompatActivity {

    RecyclerView rwOficial;
    AdapterOfficials adapterOfficials;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_oficial);
        // Static reference to the screen, replaced on each creation.
        listOfficial = this;

        // finds must run first, since the result callback uses rwOficial.
        finds();
        setData();
    }

    public static ListOfficial listOfficial;

    public void setData(){
        Officials.loadOfficials(new Callback<List<Officials>>() {
            @Override
            public void onFailNetwork() {
                Toast.makeText(ListOfficial.this, "Error de red, intente nuevamente", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(List<Officials> response) {
                rwOficial.setHasFixedSize(true);
                rwOficial.setLayoutManager(new LinearLayoutManager(ListOfficial.this));
                adapterOfficials = new AdapterOfficials(ListOfficial.this, response);
                rwOficial.setAdapter(adapterOfficials);
            }

            @Override
            public void onFail() {
                Toast.makeText(ListOfficial.this, "Error de comunicación, intente nuevamente", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void finds(){
        rwOficial= findViewById(R.id.listOficialRw);
    }

    /**
     * Takes the View so a layout can bind it as a click handler; it acts like the back key.
     */
    public void onBack(View view) {
        onBackPressed();
    }
}
