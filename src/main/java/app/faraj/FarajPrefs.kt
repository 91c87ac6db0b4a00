package app.faraj

import android.content.Context
import android.content.SharedPreferences

/** The faraj feature's own preferences, in the file "faraj". */
class FarajPrefs(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("faraj", Context.MODE_PRIVATE)
}
