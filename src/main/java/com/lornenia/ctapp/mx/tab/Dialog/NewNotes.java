/*
 * Shows one shared dialog layout in one of several modes: a note editor, an ID search field, a
 * server address field, two notice messages or three confirmation questions. Callers set the mode
 * with setDialog and any text with setNotes and setName before the first show, because onCreate
 * reads them once to pick the title, the visible widget and the button labels. The save button
 * hands the mode's string to the Close listener and leaves the dialog open. The close button
 * dismisses the dialog and hands over an empty string.
 */
package com.lornenia.ctapp.mx.tab.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornenia.ctapp.mx.tab.Interfaces.Close;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.FileLogin;

public class NewNotes extends Dialog {
    Button clos;
    TextView tvOperator;
    public Button save;
    private Close listener;
    EditText etnotes, etsearch,etserver;
    TextView tittle,tvVisit;
    AcercaDe about;

    public Context vContext;
    /**
     * Mode read by onCreate and by the save handler. A value of 0, or any value above 8, matches
     * no layout branch, and save then sends whatever tvOperator holds.
     */
    int type=0;
    /**
     * Prefills the notes field; it is used only in mode 1.
     */
    String noteS="";
    /**
     * Inserted into the messages of modes 5, 6 and 7.
     */
    String name="";
    public static NewNotes newNotes;

    public NewNotes(Context vContext) {
        super(vContext);
        this.vContext = vContext;

    }
    public void setListener(Close listener) {
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_notes);
        setCancelable(false);
        // Views must be found before the listeners are attached and before the mode branches below
        // touch them, or those calls would hit null fields.
        finds();
        button();
        if (type==1){
            tittle.setVisibility(View.VISIBLE);
            tittle.setText("Agregar Notas");
            save.setText("Guardar");
            etnotes.setVisibility(View.VISIBLE);
            etnotes.setText(noteS);
        }
        else if (type==2){
            tittle.setVisibility(View.VISIBLE);
            tittle.setText("Búsqueda por ID eventual");
            save.setText("Búscar");
            etsearch.setVisibility(View.VISIBLE);
        }
        else if (type==3){
            tittle.setVisibility(View.VISIBLE);
            tittle.setText("CONFIGURAR SERVIDOR");
            save.setText("Guardar");
            etserver.setVisibility(View.VISIBLE);

            Core.Log("entra varias veces aqui será");
            // Mode 3 prefills the field with the server stored in the current profile. With none
            // stored, the dialog is non-cancelable, so save is left as the only button to act on.
            if (!FileLogin.getCurrentProfile().server.equals("")){
                Core.Log("FileLogin "+FileLogin.getCurrentProfile().server);
                etserver.setText(FileLogin.getCurrentProfile().server);
            }else{
                // No server configured yet: hide close and widen the save button
                clos.setVisibility(View.GONE);
                // The width is 250 raw pixels, not dp, so its size on screen depends on the device
                // density.
                LinearLayout.LayoutParams param  = new  LinearLayout.LayoutParams(250,LinearLayout.LayoutParams.WRAP_CONTENT);
                param.setMargins(0,0,0,0);
                save.setLayoutParams(param);
            }
        } else if (type==4){
            tittle.setVisibility(View.VISIBLE);
            tittle.setText("");
            tvVisit.setVisibility(View.VISIBLE);
            tvVisit.setText("El anfitrión seleccionado no se encuentra disponible");
            clos.setText("Aceptar");
            clos.setTextSize(12);
            save.setVisibility(View.GONE);
        } else if (type==5){
            tittle.setVisibility(View.VISIBLE);
            tittle.setText("");
            tvVisit.setVisibility(View.VISIBLE);
            tvVisit.setText("El usuario se encuentra en lista negra para poder visitar a "+name);
            clos.setText("Aceptar");
            clos.setTextSize(12);
            save.setVisibility(View.GONE);
        } else if (type == 6){
            tittle.setVisibility(View.VISIBLE);
            tittle.setText("NOTIFICAR AL OPERADOR");
            tvOperator.setVisibility(View.VISIBLE);
            tvOperator.setText("¿Desea notificar al operador "+name+" su entrada para la realización de 18 pts?");
            save.setText("Notificar");
        } else if (type == 7){
            tittle.setVisibility(View.VISIBLE);
            tittle.setText("REGISTRO DE 18 PTS");
            tvOperator.setVisibility(View.VISIBLE);
            tvOperator.setText("¿Desea comenzar la realización de 18 pts al operador "+name+"?");
            save.setText("Aceptar");
        } else if (type==8){
            tittle.setVisibility(View.VISIBLE);
            tittle.setText("REGISTRO DE 18 PTS");
            tvOperator.setVisibility(View.VISIBLE);
            tvOperator.setText("¿Estas seguro que deseas salir de este formato sin guardar ningún cambio?");
            save.setText("Aceptar");
        }

    }

    private void button() {
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty server field in mode 3 only shows a toast, and the listener is not
                // called.
                if(type==3 && etserver.getText().toString().isEmpty() ){
                    Toast.makeText(vContext,"No es posible guardar, intente de nuevo",Toast.LENGTH_SHORT).show();
                }
                else if (listener != null){
                    // Picks the value for the listener by mode: 1 sends the notes, 2 the search
                    // text, 3 the server, 4 and 5 the notice text, and every other mode the
                    // operator question. For example, mode 6 sends the whole question sentence
                    // built in onCreate with the name inside it, not the name alone.
                    listener.onClose(type==1?etnotes.getText().toString():type==2?etsearch.getText().toString():type==3?etserver.getText().toString():type==4||type==5?tvVisit.getText().toString():tvOperator.getText().toString());
                }
            }
        });

        clos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, and always passes an empty string. A save in mode 1
                // or 2 with an empty field also passes an empty string, so the listener cannot
                // tell the two apart by value alone.
                dismiss();
                if (listener != null){
                    listener.onClose("");
                }
            }
        });
    }

    private void finds() {
        etnotes = findViewById(R.id.newNotesEtNotes);
        etsearch = findViewById(R.id.newNotesEtSearch);
        etserver = findViewById(R.id.newNotesEtServer);
        tittle = findViewById(R.id.newNotesTvTittle);
        tvVisit = findViewById(R.id.newNotesTvVisited);
        tvOperator = findViewById(R.id.newNotesTvOperator);
        about = new AcercaDe(vContext);
        save = findViewById(R.id.newNotesBtnSave);
        clos = findViewById(R.id.newNotesBtnClose);
    }
    /**
     * Takes effect on the layout only before the first show, since onCreate builds the mode once.
     * A later change alters only what save sends.
     */
    public void setDialog(int type){
        this.type= type;
    }

    public void setNotes(String s) {
        this.noteS=s;
    }
    public void setName(String name) {
        this.name=name;
    }
}
