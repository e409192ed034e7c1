/*
 * Shows the activity_unity_main layout, whose go_go button starts the base Unity player activity
 * directly, without any extras.
 */
package com.sylanix.unity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.unity.R
import com.unity3d.player.UnityPlayerActivity

class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unity_main)
        findViewById<View>(R.id.go_go).setOnClickListener {
            val intent = Intent(this, UnityPlayerActivity::class.java)
            startActivity(intent)
        }
    }
}
