/*
 * Checks that WindowInsetsHelper returns a wrapper whose insets equal those of the current window
 * metrics from the WindowManager service.
 */
package app.window

import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WindowInsetsHelperTest {
    @Test
    fun wrapsTheCurrentWindowInsets() {
        val context = RuntimeEnvironment.getApplication()
        // The !! makes the test fail at once if the service lookup returns null.
        val insets = context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.windowInsets
        assertEquals(insets, WindowInsetsHelper.INSTANCE.getCurrentWindowInsets(context).insets)
    }
}
