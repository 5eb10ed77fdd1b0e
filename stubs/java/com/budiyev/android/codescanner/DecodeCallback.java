// Stand-in for the code-scanner library (com.budiyev.android.codescanner), which no registry here
// serves: the callback that receives a decoded code. The library calls it from its decoder thread,
// not the main thread, so callers move to the UI thread themselves.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {

    void onDecoded(Result result);
}
