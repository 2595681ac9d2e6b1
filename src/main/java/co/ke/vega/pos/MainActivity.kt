/*
 * Connects a method channel to Bluetooth receipt printing. Each incoming call first checks the
 * Android 12+ connect permission, then is dispatched by name to list paired printers, save a
 * chosen printer in preferences, or queue a print job. A call that needs the permission waits in
 * pendingRequest until onRequestPermissionsResult resumes or rejects it. The print call reads the
 * address that selectPrinter saved, so selectPrinter must succeed first. Print jobs run on one
 * background thread, and the printing flag refuses overlapping jobs.
 */
package co.ke.vega.pos

import prefs.PrefsProvider
import app.printing.ActivityHolder
import app.printing.PrintTask
import app.printing.PrinterNameComparator
import activity.PluginActivity
import channel.MethodResult
import message.MethodCall
import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MainActivity : PluginActivity() {
    /**
     * One worker thread, so queued print tasks run one at a time and off the main thread.
     */
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val prefsProvider = PrefsProvider(ActivityHolder(this))
    /**
     * Raised just before a print task is queued; while it is true, further print calls fail with
     * an error.
     */
    @JvmField var printing = false
    /**
     * Holds at most one call waiting on the permission dialog, and request code 360 ties it to the
     * answer.
     */
    @JvmField var pendingRequest: Pair<MethodCall, MethodResult>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMethodCallHandler(CHANNEL) { call, result ->
            // Android 12 and later ask for Nearby devices first; the call waits in pendingRequest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
            ) {
                pendingRequest = call to result
                requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 360)
            } else {
                onMethodCall(call, result)
            }
        }
    }

    /**
     * Every failure, including a missing or disabled adapter, is reported as a BLUETOOTH error
     * through result instead of being thrown to the caller.
     */
    fun onMethodCall(call: MethodCall, result: MethodResult) {
        try {
            val adapter = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter
                ?: throw IllegalStateException("This phone has no Bluetooth adapter.")
            if (!adapter.isEnabled) throw IllegalStateException("Turn on Bluetooth in Android settings.")
            when (call.method) {
                "pairedPrinters" -> result.success(
                    adapter.bondedDevices
                        .map {
                            mapOf(
                                "name" to (it.name ?: "Bluetooth printer"),
                                "address" to it.address,
                            )
                        }
                        .sortedWith(PrinterNameComparator()),
                )

                "selectPrinter" -> {
                    // The address must belong to a bonded device before it is saved, so only
                    // paired printers are stored, and a device with no name is stored as Bluetooth
                    // printer.
                    val address = call.argument<String>("address")
                        ?: throw IllegalArgumentException("Select a printer.")
                    val printer = adapter.bondedDevices.firstOrNull { it.address == address }
                        ?: throw IllegalArgumentException("Pair this printer in Android settings first.")
                    prefsProvider.preferences().edit()
                        .putString("address", address)
                        .putString("name", printer.name ?: "Bluetooth printer")
                        .apply()
                    result.success(null)
                }

                "print" -> {
                    if (printing) throw IllegalStateException("A receipt is already being sent.")
                    val address = prefsProvider.preferences().getString("address", null)
                        ?: throw IllegalStateException("Select a paired printer first.")
                    val bytes = call.argument<ByteArray>("bytes")
                        ?: throw IllegalArgumentException("Missing receipt bytes.")
                    // Accepts 1 to 262,144 bytes, so an empty array or one of 262,145 bytes is
                    // rejected.
                    if (bytes.isEmpty() || bytes.size > 262_144) {
                        throw IllegalArgumentException("Invalid receipt size.")
                    }
                    // The stored address is looked up again because the printer may have been
                    // unpaired since it was selected.
                    val printer = adapter.bondedDevices.firstOrNull { it.address == address }
                        ?: throw IllegalStateException("The selected printer is no longer paired.")
                    // The result is passed to the task, so this branch sends no reply itself.
                    printing = true
                    executor.execute(PrintTask(printer, this, bytes, result, 0))
                }
            }
        } catch (exception: Exception) {
            result.error("BLUETOOTH", exception.message, null)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grants: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grants)
        if (requestCode == 360) {
            // Nothing waiting means the answer is ignored. The pending call is cleared before it
            // runs, so it is handled only once.
            val request = pendingRequest ?: return
            val result = request.second
            pendingRequest = null
            // Only the first grant decides whether the queued call may run.
            if (grants.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
                // An empty grants array, as when the dialog is cancelled, also ends here.
                result.error("PERMISSION", "Allow Nearby devices access to use the receipt printer.", null)
                return
            }
            onMethodCall(request.first, result)
        }
    }

    companion object {
        const val CHANNEL = "co.ke.vega.pos/printer"
    }
}
