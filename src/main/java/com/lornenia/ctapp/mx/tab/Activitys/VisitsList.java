package com.lornenia.ctapp.mx.tab.Activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.lornenia.ctapp.mx.tab.Adapters.AdapterActive;
import com.lornenia.ctapp.mx.tab.Interfaces.Callback;
import com.lornenia.ctapp.mx.tab.Models.ListActive;
import com.lornenia.ctapp.mx.tab.Models.ListProgram;
import com.lornenia.ctapp.mx.tab.Models.ListRefused;
import com.lornenia.ctapp.mx.tab.Models.ListReschedule;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Visit lists opened from Menu's cards, one mode per "validate" extra: 1 active, 2 rescheduled,
 * 3 refused and 4 scheduled. Rows of 1 open UserVisite with data 1, rows of 2 and 3 open it with
 * data 2, and rows of 4 start Evidences.
 */
public class VisitsList extends AppCompatActivity {

    AlertDialog load;
    AdapterActive adapterActive;
    List<ListActive> searchActive = new ArrayList<>();
    EditText svActive;
    TextView tittle, visitedDays, visitedActive, statusVisited;
    RecyclerView addList;
    ListView listVisits;
    int validate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visits_list);
        tittle = findViewById(R.id.visitsListTvTittle);
        visitedDays = findViewById(R.id.visitsListTvVisitedDays);
        visitedActive = findViewById(R.id.visitsListTvVisitedActive);
        svActive = findViewById(R.id.visitsListEtSearch);
        statusVisited = findViewById(R.id.visitsListTvStatusVisited);
        addList = findViewById(R.id.visitsListRvData);
        listVisits = findViewById(R.id.visitsListLvData);
        load = new SpotsDialog.Builder().setContext(this).setMessage("Cargando").build();
        validate = getIntent().getIntExtra("validate", 1);
        tittle.setText(new String[]{"Visitas Activas", "Visitas Reagendadas", "Visitas rechazadas", "Visitas Programadas"}[validate - 1]);
        if (validate > 1) {
            addList.setVisibility(View.GONE);
            listVisits.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is loaded again on every resume, so a visit closed or notified in UserVisite
        // shows its new state when the guard comes back.
        load.show();
        String app = FileLogin.getCurrentProfile().app;
        if (validate == 1) {
            viewVisitActive();
        } else if (validate == 2) {
            ListReschedule.loadDataCard("visit", "get&schedule&now&app=" + app, new Rows<ListReschedule>() {
                @Override
                String text(ListReschedule visit) {
                    return visit.getName() + "\n" + visit.getCompany() + "\n" + visit.getAnfitrion();
                }

                @Override
                void open(ListReschedule visit) {
                    openVisit(visit.getJson());
                }
            });
        } else if (validate == 3) {
            ListRefused.loadDataCard("visit", "get&cancel&now&app=" + app, new Rows<ListRefused>() {
                @Override
                String text(ListRefused visit) {
                    return visit.getName() + "\n" + visit.getCompany() + "\n" + visit.getAnfitrion();
                }

                @Override
                void open(ListRefused visit) {
                    openVisit(visit.getJson());
                }
            });
        } else {
            ListProgram.loadDataCard("visit/programed", "getList&app=" + app, new Rows<ListProgram>() {
                @Override
                String text(ListProgram visit) {
                    return visit.getName();
                }

                // Same hand-over as Menu's search by id.
                @Override
                void open(ListProgram visit) {
                    Evidences.listPrograms = visit;
                    Evidences.isOnBack = true;
                    startActivity(new Intent(VisitsList.this, Evidences.class));
                }
            });
        }
    }

    private void viewVisitActive() {
        // Two requests to the same endpoint: the first fills the day and status labels, the second
        // loads the list of active visits.
        Request.executeTimeout("visit", "get&actives&now&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network() {
            @Override
            public void onResult(JSONObject json) throws Exception {
                load.dismiss();
                if (json.has("day")) {
                    visitedDays.setText(json.optString("day"));
                }
                if (json.has("status")) {
                    visitedActive.setText(json.optString("status"));
                }
                ListActive.loadDataCard("visit", "get&actives&now&app=" + FileLogin.getCurrentProfile().app, new Callback<List<ListActive>>() {

                    @Override
                    public void onFailNetwork() {
                        load.dismiss();
                        Core.dialogwifi(VisitsList.this);
                    }

                    @Override
                    public void onResult(List<ListActive> lsV) {
                        load.dismiss();
                        addList.setHasFixedSize(true);
                        addList.setLayoutManager(new LinearLayoutManager(VisitsList.this));
                        adapterActive = new AdapterActive(VisitsList.this, lsV);
                        // An empty result hides the search box and shows a message instead of the
                        // list.
                        if (lsV.size() == 0) {
                            svActive.setVisibility(View.GONE);
                            statusVisited.setVisibility(View.VISIBLE);
                            statusVisited.setText("No se encontraron visitas activas");
                        } else {
                            svActive.setVisibility(View.VISIBLE);
                            // searchActive keeps the full result so the filter can restore it when
                            // the search text is cleared.
                            searchActive = lsV;
                            statusVisited.setVisibility(View.GONE);
                            schActive();
                        }
                        addList.setAdapter(adapterActive);
                    }

                    @Override
                    public void onFail() {
                        load.dismiss();
                        Core.dialogServer(VisitsList.this);
                    }
                });

            }

            @Override
            public void onError() {
                load.dismiss();
                Core.dialogServer(VisitsList.this);
            }

            @Override
            public void onFailNetwork() {
                load.dismiss();
                Core.dialogwifi(VisitsList.this);
            }
        });
    }

    private void schActive() {
        svActive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The match is a case-insensitive substring test on id, name, company and
                // department; an empty query shows the full list again.
                if (s.length() > 0) {
                    List<ListActive> listTemp = new ArrayList<>();
                    for (int i = 0; i < searchActive.size(); i++) {
                        if (searchActive.get(i).getId().toLowerCase().contains(s.toString()
                                .toLowerCase()) || searchActive.get(i).getName().toLowerCase()
                                .contains(s.toString().toLowerCase()) || searchActive.get(i)
                                .getCompany().toLowerCase().contains(s.toString().toLowerCase())
                                || searchActive.get(i).getDepartment().toLowerCase()
                                .contains(s.toString().toLowerCase())) {
                            listTemp.add(searchActive.get(i));
                        }
                    }
                    // A new adapter is built on every text change, not a filtered copy inside the
                    // old adapter.
                    adapterActive = new AdapterActive(VisitsList.this, listTemp);
                    addList.setAdapter(adapterActive);
                } else {
                    adapterActive = new AdapterActive(VisitsList.this, searchActive);
                    addList.setAdapter(adapterActive);
                }
            }
        });
    }

    /**
     * Opens a rescheduled or refused visit the way Menu opens a pending one: the visit object goes
     * through the static UserVisite.viewVisit and the "data" extra is 2.
     */
    private void openVisit(JSONObject visit) {
        UserVisite.viewVisit = visit;
        Intent intent = new Intent(this, UserVisite.class);
        intent.putExtra("data", 2);
        startActivity(intent);
    }

    /**
     * Fills the ListView of modes 2 to 4 with one text per visit; tapping a row passes its visit
     * to open.
     */
    abstract class Rows<T> implements Callback<List<T>> {

        abstract String text(T visit);

        abstract void open(T visit);

        @Override
        public void onResult(final List<T> visits) {
            load.dismiss();
            List<String> texts = new ArrayList<>();
            for (T visit : visits) {
                texts.add(text(visit));
            }
            listVisits.setAdapter(new ArrayAdapter<>(VisitsList.this, android.R.layout.simple_list_item_1, texts));
            listVisits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    open(visits.get(position));
                }
            });
        }

        @Override
        public void onFail() {
            load.dismiss();
            Core.dialogServer(VisitsList.this);
        }

        @Override
        public void onFailNetwork() {
            load.dismiss();
            Core.dialogwifi(VisitsList.this);
        }
    }

    public void Previous(View view) {
        onBackPressed();
    }
}
