// Stand-in for EaseUI's EaseBaiduMapActivity (no map service here), built in code: shows the
// device's last known location; "发送" returns it as the "latitude", "longitude" and "address"
// extras. Without a location it says so and returns nothing.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class EaseBaiduMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        root.addView(text);
        Button send = new Button(this);
        send.setText("发送");
        root.addView(send);
        setContentView(root);

        Location location = lastKnownLocation();
        if (location == null) {
            text.setText("无法获取当前位置");
            send.setEnabled(false);
            return;
        }
        // This "address" is only the coordinates as text with six decimals. EaseUI's map screen
        // returns a street address from the Baidu location service instead.
        String address = String.format(Locale.US, "%.6f, %.6f", location.getLatitude(), location.getLongitude());
        text.setText(address);
        send.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("latitude", location.getLatitude())
                    .putExtra("longitude", location.getLongitude())
                    .putExtra("address", address));
            finish();
        });
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
