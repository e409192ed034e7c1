// Stand-in for androidx.activity's enableEdgeToEdge (activity 1.8+): the build pins activity 1.2.x,
// since newer activity needs core 1.9+, whose resources Debian's aapt1 can't link. Lays the
// content out behind the system bars with transparent bars, as the library does.
@file:JvmName("EdgeToEdge")

package androidx.activity

import android.graphics.Color
import androidx.core.view.WindowCompat

fun ComponentActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
