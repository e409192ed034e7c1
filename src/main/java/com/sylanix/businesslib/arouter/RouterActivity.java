/*
 * Opens the screen registered at the ARouter path /home/main and then closes itself, so this
 * activity only passes control on to that route.
 */
package com.sylanix.businesslib.arouter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().build("/home/main").navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Finishing only once the route arrives keeps this activity open if navigation
                // does not reach its target.
                finish();
            }
        });
    }
}
