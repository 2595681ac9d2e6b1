package prefs

import android.content.SharedPreferences

/**
 * Opens the preferences on first use, once, since it is built before the activity has a context.
 */
class PrefsProvider(initializer: j0.a_2) {
    private val preferences by lazy { initializer.b() as SharedPreferences }

    fun preferences(): SharedPreferences = preferences
}
