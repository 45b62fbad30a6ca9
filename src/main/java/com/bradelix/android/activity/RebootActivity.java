/*
 * Shows the relogin screen, where a tap on the topscreen view starts SplashActivity. This activity
 * does not call finish itself.
 */
package com.bradelix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradelix.android.R;

public class RebootActivity extends baseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relogin);
        findViewById(R.id.topscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RebootActivity.this, SplashActivity.class);
                startActivity(intent);
            }
        });
    }
}
