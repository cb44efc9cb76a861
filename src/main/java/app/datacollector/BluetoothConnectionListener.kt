package app.datacollector

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import com.obleno.datacollector.internal.model.BluetoothDeviceModel
import java.util.concurrent.CountDownLatch

/**
 * Marks each model whose address appears in this profile's connected devices, then closes the
 * proxy and signals the waiting latch.
 */
internal class BluetoothConnectionListener(
    private val models: List<BluetoothDeviceModel>,
    private val adapter: BluetoothAdapter,
    initialLatch: CountDownLatch?
) : BluetoothProfile.ServiceListener {
    var latchRef: CountDownLatch = initialLatch ?: CountDownLatch(0)


    @SuppressLint("MissingPermission")
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        models.forEach { model ->
            for (device in proxy.connectedDevices) {
                // Matching uses contains, not equality, and stops at the first match, so a model
                // takes the profile of the first profile callback that finds it.
                if (device.address.contains(model.address)) {
                    model.connected = true
                    model.profile = DeviceInfoCollector.getProfileName(profile)
                    break
                }
            }
        }
        adapter.closeProfileProxy(profile, proxy)
        // The latch may be null; then the results are written but no waiter is signalled.
        latchRef.countDown()
    }

    override fun onServiceDisconnected(profile: Int) {}
}
