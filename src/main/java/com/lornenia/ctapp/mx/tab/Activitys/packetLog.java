/*
 * Shows one of four parcel screens, chosen by the static type that setTypeActivity() sets before
 * launch: 1 receives a package, 2 delivers one, 3 shows the day's log and 4 cancels one. onCreate
 * binds the views, then activitys() sets up the chosen screen, then onCliked() wires the save
 * button. Types 1, 2 and 4 post a query string to the "package" endpoint through
 * Request.executeTimeout and close the activity when that succeeds. When Menu.jsonParcel is set,
 * fields are filled from its "data" object and a Parcel guide is shown. Back presses on that path
 * end the guide and clear the shared Menu state.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lornenia.ctapp.mx.tab.Adapters.AdapterBitacora;
import com.lornenia.ctapp.mx.tab.Dialog.Parcel;
import com.lornenia.ctapp.mx.tab.Interfaces.Callback;
import com.lornenia.ctapp.mx.tab.Models.ListParcel;
import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;
import com.lornenia.ctapp.mx.tab.Volley.CallbackRequest;
import com.lornenia.ctapp.mx.tab.Volley.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class packetLog extends AppCompatActivity {

    /**
     * Assigned only on the Menu.jsonParcel branches of activitys(); onBackPressed's guide branch
     * reads its simpleTooltip.
     */
    Parcel parcel;
    /**
     * Points at the most recently created instance, because onCreate overwrites it each time.
     */
    public static packetLog instance;
    LinearLayout llUserPass, llReceived, lldescription;
    Button btnSave;
    EditText edCompania, edDestin, edRem, edDescription, edPerson, edObs;
    Spinner spnUser;
    /**
     * Parallel to listSelectId: index i holds the spinner label and listSelectId index i holds
     * that package's server id. Index 0 is the placeholder prompt, paired with id 0.
     */
    List<String> listSelect = new ArrayList<>();
    List<Integer> listSelectId = new ArrayList<>();
    /**
     * These statics outlive any one activity, so callers must set them through
     * setTypeActivity()/setInfo() before each launch; onCreate only reads them.
     */
    static String officerId="";
    static String selectName = "";
    static int type   ;
    static int idParcel ;
    RecyclerView rvBitacora;
    AdapterBitacora adapterBitacora;
    TextView tvEmpity, tvTittle, tvDescription,tvCompany,tvDestin,tvRemi,tvObservation,tvPersonReceived,tvStatus;
    LinearLayout llPerson, llAdapterInfo;
    /**
     * When true, a back press closes the screen at once with no confirmation dialog; it is set for
     * the type 3 list and after the user accepts leaving.
     */
    boolean isOnback = false;

    /**
     * Stores the screen type (1 to 4) and the officer id that is sent as officerInt, officerOut,
     * or to AdapterBitacora.
     */
    public static  void  setTypeActivity( int selectPack, String officeId){
        type = selectPack;
        officerId=officeId;
    }

    /**
     * Used by the cancel screen: idParcel is posted as the package id and selectName picks the
     * spinner row whose label contains it.
     */
    public static void setInfo(int idPackage,String selectName1){
        idParcel = idPackage;
        selectName = selectName1;
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.packet_log );
        instance = this;
        // findView() must run first, since activitys() and onCliked() dereference the bound views.
        findView();
        activitys();
        onCliked();
    }

    private void onCliked ( ) {
        btnSave.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick ( View view ) {
                // Type 1 posts a new package; the fields that value() checks must be filled, and
                // the description may be empty.
                if ( type == 1) {
                    if ( value( ) ) {
                        // Field text is appended to the query exactly as typed, in the order
                        // company, destiny, sender, description.
                        String param = "post&officerInt=" + officerId +
                                "&company=" + edCompania.getText().toString()+
                                "&destiny="+edDestin.getText().toString()+
                                "&sender=" + edRem.getText().toString()+
                                "&description=" + edDescription.getText().toString();

                        // Opens the loading indicator; every callback below calls
                        // Core.dismissLoads() before showing its toast.
                        Core.loads(packetLog.this);

                        // The app id of the current profile is appended last to every request this
                        // class sends.
                        Request.executeTimeout("package", param+"&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network( ) {
                            @Override
                            public void onFailNetwork ( ) {
                                Core.dismissLoads();
                                Toast.makeText(packetLog.this,"Error de comunicación", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResult ( JSONObject json ) throws Exception {
                                Core.Log("dataAgregar"+json );
                                listSelect.add(json.optJSONObject("data").optString("destiny"));
                                Core.dismissLoads();
                                Toast.makeText(packetLog.this,"Datos agregados correctamente", Toast.LENGTH_SHORT).show();
                                // Any parsed reply counts as success here; no "success" key is
                                // checked, unlike the deliver/cancel path.
                                finish();
                            }

                            @Override
                            public void onError ( ) {
                                Core.dismissLoads();
                                Toast.makeText(packetLog.this,"Error de servidor", Toast.LENGTH_SHORT).show();
                            }
                        });


                    } else {
                        Toast.makeText(packetLog.this, "Campos vacíos", Toast.LENGTH_SHORT).show();
                    }
                } else if (type == 2 || type==4){
                    if ( value( ) ) {
                        // Maps the selected label back to its id by a linear scan; with duplicate
                        // labels the last match wins, and with no match id stays 0. Example:
                        // labels ["Elige…", "Sala 3 Caja"] and ids [0, 17], with "Sala 3 Caja"
                        // selected, give id 17.
                        int id =0;
                        for ( int i = 0; i < listSelect.size( ); i++ ) {
                            if ( listSelect.get( i ).equals(spnUser.getSelectedItem().toString( ) ) ){
                                id = listSelectId.get( i ) ;
                            }
                        }
                        String param="";
                        // Type 2 records delivery using the id chosen in the spinner and the
                        // receiver's name. Type 4 cancels the package from setInfo().
                        if ( type == 2){
                            param = "out&id=" + id +
                                    "&person=" + edPerson.getText().toString()+
                                    "&observations=" + edObs.getText().toString()+
                                    "&officerOut=" + officerId;

                        }else{
                            // Cancellation sends the static idParcel from setInfo(), not the
                            // spinner selection.
                            param = "cancel&id=" + idParcel  +
                                    "&observations=" + edObs.getText().toString()+
                                    "&officerOut=" + officerId ;
                        }

                        Core.loads(packetLog.this);
                        // The same endpoint serves both actions; the leading verb in param ("out"
                        // or "cancel") selects it.
                        Request.executeTimeout("package", (!param.equals("") ? param : "")+"&app=" + FileLogin.getCurrentProfile().app, new CallbackRequest.Network( ) {
                            @Override
                            public void onFailNetwork ( ) {
                                Core.dismissLoads();
                                Toast.makeText(packetLog.this,"Error de comunicación", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResult ( JSONObject json ) throws Exception {
                                Core.dismissLoads();
                                // Only a reply with "success" is done, and the activity then
                                // closes; any other reply leaves it open to try again.
                                if ( !json.has("success")){
                                    Toast.makeText(packetLog.this,"Error de servidor", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if ( type == 2){
                                    Toast.makeText(packetLog.this,"El paquete ha sido entregado", Toast.LENGTH_SHORT).show();
                                }else if (type ==4){
                                    Toast.makeText(packetLog.this,"El paquete ha sido cancelado", Toast.LENGTH_SHORT).show();

                                }
                                finish();
                            }

                            @Override
                            public void onError ( ) {
                                Core.dismissLoads();
                                Toast.makeText(packetLog.this,"Error de servidor", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(packetLog.this, "Campos vacíos", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Returns false if any required field for the current type is empty. Every check runs, so all
     * empty fields are flagged at once. Type 4 has no checks and always passes.
     */
    private boolean value ( ) {
        boolean isValid = true;
        if ( type == 1) {
            // Only emptiness is tested, so a field holding just spaces passes.
            if (  edCompania.getText().toString() .isEmpty( ) ) {
                edCompania.setError( "Campo vacío" );
                isValid = false;
            }
            if ( edDestin.getText().toString() .isEmpty( ) ) {
                edDestin.setError( "Campo vacío" );
                isValid = false;
            }
            if ( edRem.getText().toString() .isEmpty( ) ) {
                edRem.setError( "Campo vacío" );
                isValid = false;
            }
        } else if (type == 2 ) {
            // Position 0 is the prompt row, so staying on it means nothing was chosen.
            if ( spnUser.getSelectedItemPosition() == 0 ) {
                // The selected row is a TextView because the adapters use
                // android.R.layout.simple_list_item_1; the message replaces its text in place.
                TextView errorText = ( TextView )spnUser.getSelectedView();
                errorText.setError( "" );
                errorText.setTextColor( Color.RED );//just to highlight that this is an error
                errorText.setText( "Debe elegir una opción de la lista" );
                isValid = false;
            }
            if ( edPerson.getText().toString() .isEmpty( ) ) {
                edPerson.setError( "Campo vacío" );
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Sets the title, the visible sections and the data sources for the current type. It either
     * fills from Menu.jsonParcel or loads the package list from the server.
     */
    private void activitys ( ) {
        if(type == 1){
            tvTittle.setText("Formato de recibo de paqueteria");
            llReceived.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
            // Prefills the receive form from the shared JSON and opens guide step 2, anchored at
            // the received-info section.
            if (Menu.jsonParcel!=null){
                edCompania.setText( Menu.jsonParcel.optJSONObject( "data" ).optString( "company" ) );
                edDestin.setText( Menu.jsonParcel.optJSONObject( "data" ).optString( "destiny" ) );
                edRem.setText( Menu.jsonParcel.optJSONObject( "data" ).optString( "sender" ) );
                edDescription.setText( Menu.jsonParcel.optJSONObject( "data" ).optString( "description" ) );
                parcel = new Parcel( packetLog.this );
                parcel.guideParcel( packetLog.this, 2, llReceived, "Formato de recibo de paquetería","En este apartado se llena la información solicitada (la desccripción es opcional) y se guarda con botón verde.",  R.drawable.ic_action_bottom,Gravity.BOTTOM,false );
            }
        }else if(type == 2 || type==4){
            // Both deliver and cancel show the description section and the user/person section;
            // type 4 hides the person row later.
            lldescription.setVisibility(View.VISIBLE);
            llUserPass.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);

            if(Menu.jsonParcel!=null){

                edPerson.setText(Menu.jsonParcel.optJSONObject("data").optString("personReceiver"));
                edObs.setText(Menu.jsonParcel.optJSONObject("data").optString("observations"));
                parcel = new Parcel( packetLog.this );
                parcel.guideParcel( packetLog.this, 4,lldescription,"Formato de entrega de paquetería","En este apartado se llena la información solicitada (las observaciones es opcional) y se guarda con botón verde.",R.drawable.ic_action_bottom,Gravity.BOTTOM,false );
                // On the guide path the spinner holds only the package's destiny, at position 0,
                // and listSelect stays empty.
                List<String> selectDestination = new ArrayList<>();
                selectDestination.add(0, Menu.jsonParcel.optJSONObject("data").optString("destiny"));
                ArrayAdapter<String> arrayExit = new ArrayAdapter<String>(packetLog.this,
                        android.R.layout.simple_list_item_1, selectDestination);
                spnUser.setAdapter(arrayExit);
                spnUser.setSelection(0,true);
            }else {
                // Cleared so a reload does not append to old labels; the list is rebuilt inside
                // the async callback.
                listSelect.clear();
                // Asynchronous: the spinner stays without an adapter until onResult runs.
                ListParcel.loadDataCard( "package", "get&app=" + FileLogin.getCurrentProfile().app, new Callback<List<ListParcel>>() {
                    @Override
                    public void onResult(List<ListParcel> list) {
                        // Inserts the prompt at index 0 of both lists so that indexes stay aligned
                        // with the pending entries added below.
                        listSelect.add(0,"Elige el usuario a entregar y el tipo de paquete");
                        listSelectId.add(0,0);
                        for ( int i = 0; i < list.size(); i++) {
                            // Only packages with status 1 are offered; the log screen shows status
                            // "1" as "Pendiente".
                            if ( list.get( i ).getStatus( ) ==1){
                                // The label is destiny, a space, then description, e.g. "Sala 3"
                                // and "Caja" give "Sala 3 Caja". Labels must match exactly for the
                                // id lookup in onCliked().
                                listSelect.add( list.get( i ).getDestiny( ) +" "+list.get( i ).getDescription() );
                                listSelectId.add( list.get( i ).getId() );
                            }
                        }
                        ArrayAdapter<String> arrayList = new ArrayAdapter<String>(packetLog.this,
                                android.R.layout.simple_list_item_1, listSelect);
                        spnUser.setFilterTouchesWhenObscured(true);
                        spnUser.setAdapter(arrayList);
                        // The cancel screen differs only here: title, hidden person row and a
                        // preselected row.
                        if (type==4){
                            tvTittle.setText("Formato de cancelación de paqueteria");
                            // Hidden because the cancel request sends no person.
                            llPerson.setVisibility(View.GONE);
                            // Each label containing selectName is selected in turn, so the last
                            // matching row ends up selected.
                            for ( int i = 0; i < spnUser.getAdapter().getCount(); i++) {
                                if ( spnUser.getAdapter().getItem( i ).toString(  ).contains( selectName ) ){
                                    spnUser.setSelection( i );
                                }
                            }
                        }else{
                            tvTittle.setText("Formato de entrega de paqueteria");
                        }

                    }

                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onFailNetwork() {

                    }
                });
            }
        }else if (type==3) {
            // Type 3 shows either one package's details from the shared JSON or the full list from
            // the server.
            tvTittle.setText("Bitacora de la paqueteria del día");
            if (Menu.jsonParcel !=null){

                llAdapterInfo.setVisibility(View.VISIBLE);
                tvCompany.setText(Menu.jsonParcel.optJSONObject("data").optString("company"));
                tvDestin.setText(Menu.jsonParcel.optJSONObject("data").optString("destiny"));
                tvRemi.setText(Menu.jsonParcel.optJSONObject("data").optString("sender"));
                tvDescription.setText(Menu.jsonParcel.optJSONObject("data").optString("description"));
                tvPersonReceived.setText(Menu.jsonParcel.optJSONObject("data").optString("personReceiver"));
                tvObservation.setText(Menu.jsonParcel.optJSONObject("data").optString("observations"));
                // Status codes map to labels: "1" Pendiente (orange), "2" Entregado (green, and
                // the cancel button is hidden), "0" Cancelado (red). Any other value leaves
                // tvStatus as the layout set it.
                if(Menu.jsonParcel.optJSONObject("data").optString("status").equals("1") ) {
                    tvStatus.setText( "Pendiente");
                    tvStatus.setTextColor( Color.parseColor( "#FF9E30" ) );
                }else if(Menu.jsonParcel.optJSONObject("data").optString("status").equals("2") ){
                    tvStatus.setText("Entregado");
                    tvStatus.setTextColor(Color.parseColor("#08A900"));
                    packetLog.this.findViewById(R.id.adapterBitacoraBtnCancel).setVisibility(View.GONE);
                }else if (Menu.jsonParcel.optJSONObject("data").optString("status").equals("0")){
                    tvStatus.setText("Cancelado");
                    tvStatus.setTextColor(Color.parseColor("#ca1b23"));
                }

                parcel = new Parcel( packetLog.this );
                // Guide step 6, anchored at the details section.
                parcel.guideParcel( packetLog.this, 6,llAdapterInfo,"Bitacora del día","Muestra información de cada paquete y en que estatus se encuentra.\nStatus: 'pendiente', 'entregado',  'cancelado'",R.drawable.ic_action_bottom,Gravity.BOTTOM,false );
            }else {
                // The list view has no unsaved input, so back closes directly.
                isOnback = true;
                refresh();
            }

        }
    }


    /**
     * Each call reloads the list and replaces the adapter, passing officerId to it. On failure the
     * screen is left as it was.
     */
    public void refresh ( ) {
        ListParcel.loadDataCard("package", "get&app=" + FileLogin.getCurrentProfile().app, new Callback<List<ListParcel>>( ) {
            @Override
            public void onResult ( List<ListParcel> listParcel ) {

                // A non-empty list shows the RecyclerView; an empty one shows the empty-state text
                // instead.
                if ( listParcel.size( ) > 0 ) {
                    rvBitacora.setVisibility( View.VISIBLE );
                    rvBitacora.setLayoutManager( new LinearLayoutManager( packetLog.this, LinearLayoutManager.VERTICAL, false ) );

                    adapterBitacora = new AdapterBitacora(listParcel, packetLog.this);
                    adapterBitacora.setIdOfficer( officerId );
                    rvBitacora.setAdapter( adapterBitacora );

                } else {
                    tvEmpity.setVisibility( View.VISIBLE );
                    tvEmpity.setText( "No hay datos en la bitacora por mostrar" );
                }

            }

            @Override
            public void onFail ( ) {
            }

            @Override
            public void onFailNetwork ( ) {
            }
        } );
    }



    /**
     * Binds every view field from R.layout.packet_log; it must run after setContentView() or the
     * lookups find nothing.
     */
    private void findView ( ) {
        llUserPass = findViewById( R.id.packet_logLlUserPass );
        llReceived = findViewById( R.id.packet_logLlReceived );
        lldescription = findViewById( R.id.packet_logLlDescriptionPacket );
        btnSave = findViewById( R.id.packet_logBtnSave );
        edCompania = findViewById( R.id.packet_logEdCompania );
        edDestin = findViewById( R.id.packet_logEdDestin );
        edRem = findViewById( R.id.packet_logEdRem );
        edDescription = findViewById( R.id.packet_logEdDescription );
        spnUser = findViewById( R.id.packet_logSpnListUser );
        edPerson = findViewById( R.id.packet_logEdPerson );
        edObs = findViewById( R.id.packet_logEdObservations );
        rvBitacora = findViewById( R.id.packet_logRvInfo );
        tvEmpity = findViewById( R.id.packet_logTvEmpity );
        llPerson = findViewById( R.id.adapterBitacoraLlPerson );
        tvTittle = findViewById( R.id.adapterBitacoraTvTittle );
        llAdapterInfo = findViewById( R.id.packet_logLlBitacora );
        tvCompany = findViewById( R.id.packet_logTvCompany );
        tvDestin = findViewById( R.id.packet_logTvDestin );
        tvRemi = findViewById( R.id.packet_logTvRem );
        tvDescription = findViewById( R.id.packet_logTvDescription );
        tvPersonReceived = findViewById( R.id.packet_logTvPerson );
        tvObservation =findViewById( R.id.packet_logTvObservation );
        tvStatus =findViewById( R.id.packet_logTvStatus );
    }

    /**
     * Has three paths: close directly when isOnback is set, confirm discarding the form when no
     * guide JSON exists, or confirm ending the guide otherwise.
     */
    @Override
    public void onBackPressed ( ) {
        if(isOnback){
            super.onBackPressed( );
        }else {
            if ( Menu.jsonParcel == null ) {
                // Only "Aceptar" leaves; "Cancelar" just closes the dialog and stays on the form.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( this );
                alertDialogBuilder.setTitle( "¿Estas seguro que deseas salir de este formato?" );
                alertDialogBuilder.setMessage( "al aceptar se perderan los cambios." )
                        .setPositiveButton( "Aceptar", new DialogInterface.OnClickListener( ) {
                            @Override
                            public void onClick( DialogInterface dialog, int which ) {
                                // isOnback must be set before the recursive onBackPressed() call
                                // so that call takes the first branch and runs
                                // super.onBackPressed().
                                isOnback = true;
                                onBackPressed();
                                dialog.dismiss();
                            }
                        }).setNegativeButton( "Cancelar", new DialogInterface.OnClickListener( ) {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.dismiss();
                    }
                } ).show();
                alertDialogBuilder.setCancelable(false);
            }else{
                // Guide path: confirming tears down the guide and resets the shared Menu state
                // before the activity closes.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Estas seguro de terminar la guía?")
                        .setConfirmText("Si")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Hides the Menu views for the guide options and closes the
                                // tooltip that guideParcel() opened.
                                Menu.llOpOn.setVisibility(View.GONE);
                                Menu.llOpExit.setVisibility(View.GONE);
                                parcel.simpleTooltip.dismiss();
                                finish();
                                // Clears Menu's back flag once this screen is closing.
                                Menu.menu.isback = false;
                                try {
                                    // Visit and Operator are reset to the string "null", not to
                                    // JSON null. Clearing Menu.jsonParcel makes later launches
                                    // take the non-guide branches.
                                    Menu.jsonGuia.put("Visit", "null");
                                    Menu.jsonGuia.put("Operator", "null");
                                    Menu.jsonParcel = null;
                                } catch (JSONException e) {
                                    // JSONObject.put declares JSONException; it is only logged
                                    // here, and the activity is already finishing.
                                    e.printStackTrace();
                                }

                            }
                        })
                        .setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).show();
            }
        }

    }

    /**
     * Delegates to the default finish(); every successful request path reaches it.
     */
    @Override
    public void finish ( ) {
        super.finish( );
    }
}
