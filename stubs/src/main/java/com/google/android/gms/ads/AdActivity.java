// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): the SDK's own
// screen that a full-screen ad shows in (the SDK's manifest declares it; here the app's manifest does). It shows the
// placeholder "Ad" block with a "Close ad" button, reports shown when it opens and closed when it is closed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class AdActivity extends Activity {
    static final String EXTRA_AD = "com.google.android.gms.ads.stand_in_ad";

    /** The shown and closed callbacks of each ad started and not yet closed, by id. */
    static final Map<Integer, Runnable[]> pending = new HashMap<>();
    private static int nextId;

    private Runnable[] callbacks;

    static synchronized int register(Runnable onShown, Runnable onClosed) {
        int id = ++nextId;
        pending.put(id, new Runnable[] {onShown, onClosed});
        return id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.GRAY);
        layout.addView(AdStandIn.placeholder(this), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(this);
        close.setText("Close ad");
        close.setOnClickListener(v -> finish());
        layout.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        synchronized (AdActivity.class) {
            callbacks = pending.remove(getIntent().getIntExtra(EXTRA_AD, 0));
        }
        if (callbacks != null && callbacks[0] != null) callbacks[0].run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && callbacks != null && callbacks[1] != null) callbacks[1].run();
        callbacks = null;
    }
}
