package prefs

import android.content.SharedPreferences

/**
 * Opens the preferences on first use, once, since it is built before the activity has a context.
 */
class PrefsProvider(initializer: () -> SharedPreferences) {
    private val preferences by lazy(initializer)

    fun preferences(): SharedPreferences = preferences
}
