/*
 * Second messaging service: it logs token refreshes and, for each incoming message, logs the
 * action field and resets Menu through access(0).
 */
package com.lornenia.ctapp.mx.tab.Firebase;

import android.util.Log;

import androidx.annotation.NonNull;

import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MiFirebaseService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Core.Log("Token refreshed");
        Log.d("ContentValues", "Refreshed token");
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Core.Log("##############-------------------------fb");
        Core.Log("---------------------" + remoteMessage.getData().get("action"));
        
        // Runs for every message whatever its payload, unlike FCMS, which branches on action and
        // key.
        Menu.access(0);
    }
}
