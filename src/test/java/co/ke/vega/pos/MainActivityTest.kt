/*
 * Exercises MainActivity's printer method channel the way the Dart side calls it, with
 * Robolectric's shadow adapter and devices as the paired printers. Each call builds a MethodCall
 * and runs the handler the activity registered on MainActivity.CHANNEL. What that handler answers
 * is collected in an Answers list, where an error becomes "CODE: message". Printing finishes off
 * the main thread, so print tests wait for the executor and then idle the main looper before
 * checking.
 */
package co.ke.vega.pos

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import channel.MethodResult
import message.MethodCall
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import java.io.PipedOutputStream
import java.time.Duration
import java.util.UUID

/** The printer channel, called as the Dart side calls it, with Robolectric's Bluetooth as the printer. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
    private lateinit var activity: MainActivity

    /** What the Dart side received: a value, or "CODE: message". */
    class Answers : MethodResult {
        val received = mutableListOf<Any?>()
        override fun success(result: Any?) { received += result }
        override fun error(code: String, message: String?, details: Any?) { received += "$code: $message" }
    }

    @Before
    fun start() {
        // Bluetooth is enabled and BLUETOOTH_CONNECT granted before buildActivity, so ordinary
        // calls need no permission request; setup() drives the activity through create, start and
        // resume.
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * invokeMethod looks up the handler by channel name and calls it directly; answers given
     * later, from another thread or the looper, arrive after this returns.
     */
    private fun call(method: String, vararg arguments: Pair<String, Any>) = Answers().also {
        activity.invokeMethod(MainActivity.CHANNEL, MethodCall(method, mapOf(*arguments)), it)
    }

    private fun pair(address: String, name: String?): BluetoothDevice =
        ShadowBluetoothDevice.newInstance(address).also {
            shadowOf(it).setName(name)
            // Adds to the existing bonded set rather than replacing it, so devices paired earlier
            // stay paired.
            shadowOf(adapter).setBondedDevices(adapter.bondedDevices + it)
        }

    /** Lets the print thread finish, then runs what it posted on the main thread. */
    private fun finishPrinting() {
        // The empty task's get() returns once it has run; if the executor runs tasks in submission
        // order, the earlier print is done by then.
        activity.executor.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pairedPrintersAreSortedByName() {
        pair("00:00:00:00:00:03", "Zebra")
        pair("00:00:00:00:00:02", null)
        pair("00:00:00:00:00:01", "Aclas")
        // A null name is shown as "Bluetooth printer" and sorted as that text, landing between the
        // other two; the answer is one success holding a list of name and address maps.
        assertEquals(
            listOf(
                listOf(
                    mapOf("name" to "Aclas", "address" to "00:00:00:00:00:01"),
                    mapOf("name" to "Bluetooth printer", "address" to "00:00:00:00:00:02"),
                    mapOf("name" to "Zebra", "address" to "00:00:00:00:00:03"),
                ),
            ),
            call("pairedPrinters").received,
        )
    }

    @Test
    fun selectPrinterSavesIt() {
        pair("00:00:00:00:00:01", "Aclas")
        // Success carries null, and the address and name are written to the private preferences
        // file.
        assertEquals(listOf(null), call("selectPrinter", "address" to "00:00:00:00:00:01").received)
        val saved = app.getSharedPreferences("vega_receipt_printer", Context.MODE_PRIVATE)
        assertEquals("00:00:00:00:00:01", saved.getString("address", null))
        assertEquals("Aclas", saved.getString("name", null))
    }

    @Test
    fun printSendsTheBytesInChunksToTheSelectedPrinter() {
        val socket = pair("00:00:00:00:00:01", "Aclas").createRfcommSocketToServiceRecord(UUID.randomUUID())
        val chunks = mutableListOf<ByteArray>()
        // The write override copies each slice, since the caller may reuse its buffer between
        // writes.
        shadowOf(socket).setOutputStream(object : PipedOutputStream() {
            override fun write(bytes: ByteArray, offset: Int, length: Int) {
                chunks += bytes.copyOfRange(offset, offset + length)
            }
        })
        call("selectPrinter", "address" to "00:00:00:00:00:01")
        // Values 0 to 1299 wrap as bytes, so reassembling the chunks checks both their order and
        // their content.
        val receipt = ByteArray(1300) { it.toByte() }
        val answers = call("print", "bytes" to receipt)
        finishPrinting()
        // 1300 bytes arrive as 512 + 512 + 276: full 512-byte chunks first, then the rest.
        assertEquals(listOf(512, 512, 276), chunks.map { it.size })
        assertArrayEquals(receipt, chunks.reduce(ByteArray::plus))
        assertEquals(listOf(null), answers.received)
        assertFalse(activity.printing)
    }

    @Test
    fun aFailingOrHangingPrinterAnswersPrintFailed() {
        val failed = "PRINT_FAILED: Could not finish sending the receipt. Check printer power, connection and paper before retrying."
        val socket = pair("00:00:00:00:00:01", "Aclas").createRfcommSocketToServiceRecord(UUID.randomUUID())
        call("selectPrinter", "address" to "00:00:00:00:00:01")
        // A PipedOutputStream with no connected sink throws IOException on write, so the send
        // fails.
        shadowOf(socket).setOutputStream(PipedOutputStream())
        var answers = call("print", "bytes" to byteArrayOf(1))
        finishPrinting()
        assertEquals(listOf(failed), answers.received)
        assertFalse(activity.printing)

        // blockConnect makes the connect hang, so the print can end only through the looper task
        // that the loop below waits for.
        shadowOf(socket).blockConnect()
        answers = call("print", "bytes" to byteArrayOf(1))
        val looper = shadowOf(Looper.getMainLooper())
        // Waits until the print path has scheduled something on the main looper; advancing earlier
        // would skip it, so 20 s are advanced only afterwards.
        while (looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(5)
        looper.idleFor(Duration.ofSeconds(20))
        finishPrinting()
        assertEquals(listOf(failed), answers.received)
        assertFalse(activity.printing)
    }

    @Test
    fun wrongCallsAnswerBluetoothErrors() {
        pair("00:00:00:00:00:01", "Aclas")
        assertEquals(listOf("BLUETOOTH: Select a printer."), call("selectPrinter").received)
        assertEquals(
            listOf("BLUETOOTH: Pair this printer in Android settings first."),
            call("selectPrinter", "address" to "00:00:00:00:00:09").received,
        )
        // The failed selections saved nothing, so print finds no printer.
        assertEquals(listOf("BLUETOOTH: Select a paired printer first."), call("print", "bytes" to byteArrayOf(1)).received)
        call("selectPrinter", "address" to "00:00:00:00:00:01")
        assertEquals(listOf("BLUETOOTH: Missing receipt bytes."), call("print").received)
        // Both bounds are rejected: 0 bytes, and 262,145 bytes, which is one byte over 256 KiB.
        for (size in listOf(0, 262_145)) {
            assertEquals(listOf("BLUETOOTH: Invalid receipt size."), call("print", "bytes" to ByteArray(size)).received)
        }
        // printing is set directly to mark a send in progress, then reset so the later checks
        // reach their own errors.
        activity.printing = true
        assertEquals(listOf("BLUETOOTH: A receipt is already being sent."), call("print", "bytes" to byteArrayOf(1)).received)
        activity.printing = false
        // The saved address is still set, but the bonded set is now empty.
        shadowOf(adapter).setBondedDevices(emptySet())
        assertEquals(
            listOf("BLUETOOTH: The selected printer is no longer paired."),
            call("print", "bytes" to byteArrayOf(1)).received,
        )
        // With Bluetooth off, even pairedPrinters answers the BLUETOOTH error.
        shadowOf(adapter).setEnabled(false)
        assertEquals(listOf("BLUETOOTH: Turn on Bluetooth in Android settings."), call("pairedPrinters").received)
    }

    @Test
    fun callsWaitForTheNearbyDevicesPermission() {
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val permissions = arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
        val granted = call("pairedPrinters")
        // The call does not answer yet; it waits on a permission request made with code 360.
        assertEquals(360, shadowOf(activity).lastRequestedPermission.requestCode)
        assertEquals(emptyList<Any?>(), granted.received)
        activity.onRequestPermissionsResult(360, permissions, intArrayOf(0))
        // 0 is PERMISSION_GRANTED; a second grant result adds no second answer, and the one answer
        // is an empty list because nothing is paired.
        activity.onRequestPermissionsResult(360, permissions, intArrayOf(0))
        assertEquals(listOf(emptyList<Any>()), granted.received)

        val denied = call("pairedPrinters")
        // -1 is PERMISSION_DENIED, so the pending call gets the PERMISSION error.
        activity.onRequestPermissionsResult(360, permissions, intArrayOf(-1))
        assertEquals(listOf("PERMISSION: Allow Nearby devices access to use the receipt printer."), denied.received)
    }
}
