/*
 * Callback contract for Request's JSON calls, with an extra hook for unresolved hosts.
 */
package com.lornenia.ctapp.mx.tab.Volley;

import org.json.JSONObject;

public interface CallbackRequest{

    public interface Network extends CallbackRequest{
        public void onFailNetwork();
    }
    public void onResult(JSONObject response) throws Exception;
    public void onError();
}
