/*
 * Shows one patrol point's inspection checklist and photos, parsed from a JSON string passed in
 * the "array" extra, and records the answers into local files. The static typeAct, set through
 * setType, picks the flow. In mode 1 the adapter callback fills check, and the floating button
 * validates it through valueRond before appending one result per inspection to the "saving" array
 * of dataRondinTemp.txt. In mode 2 the same list is shown and the button closes the screen to
 * continue the guide on Rondinero. Leaving through back asks for confirmation, then removes this
 * point from the temp file via delete.
 */
package com.lornenia.ctapp.mx.tab.Activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenia.ctapp.mx.tab.Adapters.AdapterPhotos;
import com.lornenia.ctapp.mx.tab.Adapters.Points;
import com.lornenia.ctapp.mx.tab.Interfaces.EventPoints;
import com.lornenia.ctapp.mx.tab.Models.ListImgInsp;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.ConfigSave;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.lornenia.ctapp.mx.tab.Utils.viewMaps;
import com.lornenia.ctapp.mx.tab.Volley.Request;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RondineroKeys extends AppCompatActivity {
	
	/**
	 * Set to the running instance in onCreate, so the most recently created screen is reachable
	 * statically.
	 */
	public static RondineroKeys rondineroKey;
	
	TextView title, tvMessage;
	ImageView imgIcon;
	RecyclerView rwList, rwPhotos;
	FloatingActionButton fbtnScan;
	LinearLayout llDescription;
	
	AlertDialog load;
	Points adapterPoints;
	AdapterPhotos adapterPhotos;
	
	Points.DataPoints dataPoints;
	AdapterPhotos.ListPhotos photo;
	
	/**
	 * Point entry parsed from the "array" extra, empty if the extra is absent; the code reads id,
	 * name, qr, img and an inspection array whose items carry id, idPoint and name.
	 */
	JSONObject jsonData = new JSONObject();
	/**
	 * Result objects built on a button press, before they are merged into the temp file.
	 */
	JSONArray arrayInspections = new JSONArray();
	
	public static List<Points.DataPoints> dataPointsArrayList = new ArrayList<>();
	public static List<AdapterPhotos.ListPhotos> listPhotos = new ArrayList<>();
	
	/**
	 * Static, so it must be set through setType before the activity starts; 1 records answers, 2
	 * runs the guide step, and any other value leaves both lists empty.
	 */
	private static int typeAct;
	/**
	 * Per-row answers from the adapter callback, indexed like "inspection"; -1 means the row is
	 * unanswered.
	 */
	private int[] check;
	
	/**
	 * Final answers in inspection order, written out as "revision"; valueRond fills it from check.
	 */
	public static int[] listRondin;
	/**
	 * Per-inspection comments written out as "comment"; this class only allocates the array, so
	 * entries stay null unless other code fills them.
	 */
	public static String[] descrition;
	public static Bitmap imgsRonin;
	public static String idOff;
	
	/**
	 * While false, back shows the exit dialog; the dialog's accept sets it true so the repeated
	 * back call really closes.
	 */
	private boolean isOnBack = false;
	
	public static void setType(int typeAct) {
		RondineroKeys.typeAct = typeAct;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rondinero_keys);
		
		rondineroKey = this;
		
		findView();
		
		Request.context(this);
		
		// activitys dismisses this dialog at once, because the setup it guards runs synchronously
		// on the main thread.
		load = new SpotsDialog.Builder()
				.setContext(this)
				.setMessage("Cargando")
				.build();
		load.show();
		
		activitys();
		
		setListener();
	}
	
	private void setListener() {
		fbtnScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Core.Log("typeAct " + RondineroKeys.typeAct);
				if (RondineroKeys.typeAct == 1) {
					
					if (valueRond()) {
						
						Core.Log("entravlaues ");
						
						try {
							
							// dataRondin.txt must hold a "data" array; results are only saved when
							// an entry's id equals this point's id, otherwise nothing is written
							// and the screen stays open.
							JSONObject dataRondin = new JSONObject(ConfigSave.readObject("dataRondin.txt").toString());
							
							for (int i = 0; i < dataRondin.optJSONArray("data").length(); i++) {
								if (dataRondin.optJSONArray("data").optJSONObject(i).optString("id").equals(jsonData.optString("id"))) {
									
									for (int j = 0; j < jsonData.optJSONArray("inspection").length(); j++) {
										
										JSONObject object = new JSONObject();
										
										object.put("point", jsonData.optJSONArray("inspection").optJSONObject(j).optString("idPoint"));
										object.put("inspection", jsonData.optJSONArray("inspection").optJSONObject(j).optString("id"));
										// Answers and inspections are paired by index; both arrays
										// were sized from the same "inspection" length.
										object.put("revision", listRondin[j]);
										object.put("comment", descrition[j] != "" ? descrition[j] : "");
										// dateInit is the round start read from
										// dateRondinSaving.txt, while date is the current time at
										// minute precision.
										object.put("dateInit", ConfigSave.readObject("dateRondinSaving.txt").toString());
										object.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
										
										arrayInspections.put(object);
									}
									
									// Without the temp file, it starts again with this point, as
									// ScanQr writes it.
									JSONObject dataSaving = ConfigSave.readObject("dataRondinTemp.txt") != null ? new JSONObject(ConfigSave.readObject("dataRondinTemp.txt").toString()) : new JSONObject().put("data", new JSONArray().put(jsonData));
									
									// A non-empty "saving" array gets the new results appended; a
									// missing or empty one is replaced by arrayInspections.
									if (dataSaving.optJSONArray("saving") != null) {
										
										if(dataSaving.optJSONArray("saving").length() > 0){
											JSONArray dataList = dataSaving.optJSONArray("saving");
											
											// The file is rewritten after every append, so the
											// last write holds all new results.
											for (int k = 0; k < arrayInspections.length(); k++) {
												
												dataList.put(arrayInspections.optJSONObject(k));
												
												dataSaving.put("saving", dataList);
												
												ConfigSave.saveObject("dataRondinTemp.txt", dataSaving.toString());
											}
										}else {
											
											dataSaving.put("saving", arrayInspections);
											
											ConfigSave.saveObject("dataRondinTemp.txt", dataSaving.toString());
										}
									} else {
										
										dataSaving.put("saving", arrayInspections);
										
										ConfigSave.saveObject("dataRondinTemp.txt", dataSaving.toString());
									}
									
									Core.Log("configsave "+ ConfigSave.readObject("dataRondinTemp.txt"));
									
									// finish only schedules closing; the loop still runs over the
									// remaining "data" entries.
									finish();
								}
							}
							
						} catch (JSONException e) {
							// Read or parse failures are only logged, and the screen stays open.
							e.printStackTrace();
							Core.Log("###################catch " + e.getMessage());
						}
					} else {
						Toast.makeText(RondineroKeys.this, "Faltan datos para completar", Toast.LENGTH_SHORT).show();
					}
				} else if (RondineroKeys.typeAct == 2) {
					
					// The guide flag is set on Rondinero before this screen closes; the popup is
					// posted 500 ms later and anchored to Rondinero's rondineroCvItem view.
					Rondinero.guide = true;

					Rondinero.rondinero.guide(true);
					RondineroKeys.this.finish();
					
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							viewMaps.viewMaps.guidePoints(RondineroKeys.this, 7, Rondinero.rondinero.findViewById(R.id.rondineroCvItem), "Información", "Se muestra cuando termina de realizar el rondín", R.drawable.ic_action_bottom, Gravity.TOP, false);
						}
					}, 500);
					
				}
				Core.Log("###################clicked " + RondineroKeys.typeAct);
			}
		});
	}
	
	/**
	 * Copies only answered values (0 or 1) from check into listRondin, so a -1 never overwrites an
	 * earlier answer. Example: check {1,-1,0} over listRondin {-1,-1,-1} gives {1,-1,0} and
	 * returns false; once row 2 is answered with 0 it returns true.
	 */
	private boolean valueRond() {
		Core.Log("###################valueRondin ");
		for (int i = 0; i < check.length; i++) {
			
			if (check[i] == 1 || check[i] == 0) listRondin[i] = check[i];
		}
		
		for (int i = 0; i < listRondin.length; i++) {
			if (listRondin[i] == -1) return false;
		}
		return true;
	}
	
	private void activitys() {
		
		load.dismiss();
		
		// check and listRondin start at -1 so valueRond can spot unanswered rows.
		if (typeAct == 1) {
			
			if (getIntent().getExtras() != null) {
				
				try {
					if (getIntent().hasExtra("array")) {
						
						// A malformed extra raises JSONException, which is only logged, and
						// jsonData stays empty.
						jsonData = new JSONObject(getIntent().getStringExtra("array"));
						
						int inspLeng = jsonData.optJSONArray("inspection").length();
						
						check = new int[inspLeng];
						
						for (int i = 0; i < check.length; i++) {
							check[i] = -1;
						}
						
						listRondin = new int[inspLeng];
						// Rows the list has not shown yet stay unanswered too.
						Arrays.fill(listRondin, -1);
						descrition = new String[inspLeng];
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			title.setText(jsonData.optString("name"));
			imgIcon.setImageResource(R.drawable.ic_rondinero);
			llDescription.setVisibility(View.VISIBLE);
			fbtnScan.setImageResource(R.drawable.ic_next);
			
			request();
			// Only mode 1 builds the photo strip.
			rwlistPhotos();
			
		} else if (typeAct == 2) {
			
			// Same parsing as mode 1, but listRondin is not prefilled because this mode never
			// validates answers.
			if (getIntent().getExtras() != null) {
				
				try {
					if (getIntent().hasExtra("array")) {
						
						jsonData = new JSONObject(getIntent().getStringExtra("array"));
						
						int inspLeng = jsonData.optJSONArray("inspection").length();
						
						check = new int[inspLeng];
						
						for (int i = 0; i < check.length; i++) {
							check[i] = -1;
						}
						
						listRondin = new int[inspLeng];
						descrition = new String[inspLeng];
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			title.setText(jsonData.optString("name"));
			imgIcon.setImageResource(R.drawable.ic_rondinero);
			llDescription.setVisibility(View.VISIBLE);
			fbtnScan.setImageResource(R.drawable.ic_next);
			
			request();
		}
	}
	
	/**
	 * Rebuilds the shared static listPhotos with one entry per URL in "img", when the entry has
	 * that array. A cached imgInsp item with the same route adds its points and bitmap, and the
	 * last match wins.
	 */
	private void rwlistPhotos() {
		
		listPhotos.clear();
		if (jsonData.optJSONArray("img") != null) {
			
			for (int i = 0; i < jsonData.optJSONArray("img").length(); i++) {
				
				JSONObject json = jsonData.optJSONArray("img").optJSONObject(i);
				
				photo = new AdapterPhotos.ListPhotos();
				
				if (ConfigSave.readObject("imgInsp") != null) {
					ArrayList<ListImgInsp.ImgInsp> dataImg = (ArrayList<ListImgInsp.ImgInsp>) ConfigSave.readObject("imgInsp");
					
					for (int j = 0; j < dataImg.size(); j++) {
						
						if (jsonData.optJSONArray("img").optString(i).equals(dataImg.get(j).getRoute())) {
							photo.idPoints = dataImg.get(j).getPoints();
							photo.urlInsp = dataImg.get(j).getRoute();
							photo.bitmap = dataImg.get(j).getBitmap();
						}
					}
				}
				// The URL is set whether or not a cached item matched, so every URL in "img" gets
				// a row.
				photo.urlphoto = jsonData.optJSONArray("img").optString(i);
				
				listPhotos.add(photo);
			}
		}
		
		// The adapter is only attached when at least one photo exists; otherwise the photo list
		// keeps no adapter.
		if (listPhotos.size() != 0) {
			
			rwPhotos.setHasFixedSize(true);
			rwPhotos.setLayoutManager(new LinearLayoutManager(RondineroKeys.this, LinearLayoutManager.HORIZONTAL, false));
			
			adapterPhotos = new AdapterPhotos(RondineroKeys.this, listPhotos);
			rwPhotos.setAdapter(adapterPhotos);
		}
	}
	
	private void request() {
		if (typeAct == 1 || typeAct == 2) {
			
			// The shared static list is replaced, not cleared; names are numbered from 1, so a
			// first inspection named "Door" shows as " 1 Door".
			dataPointsArrayList = new ArrayList<Points.DataPoints>();
			
			for (int i = 0; i < jsonData.optJSONArray("inspection").length(); i++) {
				
				dataPoints = new Points.DataPoints();
				dataPoints.name = " " + (i + 1) + " " + jsonData.optJSONArray("inspection").optJSONObject(i).optString("name");
				dataPoints.status = 1;
				dataPoints.type = 3;
				dataPoints.idPoints = jsonData.optJSONArray("inspection").optJSONObject(i).optString("idPoint");
				dataPoints.idInsp = jsonData.optJSONArray("inspection").optJSONObject(i).optString("id");
				dataPointsArrayList.add(dataPoints);
			}
			rwList.setHasFixedSize(true);
			rwList.setLayoutManager(new LinearLayoutManager(RondineroKeys.this));
			adapterPoints = new Points(RondineroKeys.this, dataPointsArrayList);
			adapterPoints.setListener(new EventPoints() {
				@Override
				public void onClose(List<Points.DataPoints> dataPoints, int position, int type, int value) {
					
					// Only callbacks of type 1 record an answer, stored by row position; other
					// types are ignored.
					if (type == 1) check[position] = value;
				}
			});
			rwList.setAdapter(adapterPoints);
		}
	}
	
	/**
	 * Swaps the list and the button for a text message.
	 */
	private void setMessage(String msg) {
		rwList.setVisibility(View.GONE);
		fbtnScan.setVisibility(View.GONE);
		tvMessage.setVisibility(View.VISIBLE);
		
		tvMessage.setText(msg);
	}
	
	private void findView() {
		title = findViewById(R.id.rondineroKeysTvTittle);
		imgIcon = findViewById(R.id.rondineroKeysImgIcon);
		rwList = findViewById(R.id.rondineroKeysRwList);
		tvMessage = findViewById(R.id.rondineroKeysTvMessage);
		fbtnScan = findViewById(R.id.rondineroKeysFbtnScan);
		llDescription = findViewById(R.id.rondineroKeysLlPoints);
		rwPhotos = findViewById(R.id.rondineroKeysRvPhotos);
	}
	
	/**
	 * Takes a View, the form used by layout click handlers, and goes through the same confirmation
	 * as the system back key.
	 */
	public void Previous(View view) {
		onBackPressed();
		isOnBack = false;
	}
	
	@Override
	public void onBackPressed() {
		
		// Second pass, reached only after the dialog's accept set the flag.
		if (this.isOnBack) {
			
			super.onBackPressed();
		} else {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("¿Estas seguro que deseas salir de este formato?")
			       .setMessage("al aceptar se perderá la inspección realizada.")
			       .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
				       @Override
				       public void onClick(DialogInterface dialog, int which) {
					       
					       // Removes this point's temp data before the screen closes, so the scan
					       // can start over.
					       delete();
					       
					       RondineroKeys.this.isOnBack = true;
					       dialog.dismiss();
					       
					       RondineroKeys.this.onBackPressed();
				       }
			       })
			       .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
				       @Override
				       public void onClick(DialogInterface dialog, int which) {
					       dialog.dismiss();
				       }
			       }).show();
			builder.setCancelable(false);
		}
	}
	
	/**
	 * Drops this point from dataRondinTemp.txt. Missing file or an empty "data" array means
	 * nothing to do. A match found among several entries is removed and the file saved; if it is
	 * the only entry, the whole file is deleted, including any "saving" results.
	 */
	private void delete() {
		try {
			if (ConfigSave.readObject("dataRondinTemp.txt") == null) return;
			if (new JSONObject(ConfigSave.readObject("dataRondinTemp.txt").toString()).optJSONArray("data").length() <= 0)
				return;
			
			JSONObject jsonObject = new JSONObject(ConfigSave.readObject("dataRondinTemp.txt").toString());
			JSONArray dataAss = jsonObject.optJSONArray("data");
			
			try {
				for (int i = 0; i < dataAss.length(); i++) {
					// Entries are matched by their "qr" value, not by id.
					if (jsonData.optString("qr").equals(dataAss.optJSONObject(i).optString("qr"))) {
						if (dataAss.length() > 1) {
							dataAss.remove(i);
							
							jsonObject.put("data", dataAss);
							ConfigSave.saveObject("dataRondinTemp.txt", jsonObject.toString());
						} else {
							File file = new File(getApplicationContext().getFilesDir(), "dataRondinTemp.txt");
							
							if (file.exists()) {
								new File(getApplicationContext().getFilesDir(), "dataRondinTemp.txt").delete();
							}
							
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
