/*
 * Exercises the Serendipity entry point under Robolectric on the JVM. The first test turns on
 * consent, sets credentials and a linking hash, reports a consumption and then inspects the raw
 * preference file. Other tests check the refusals before consent and for an empty asset id, drive
 * EncryptedPreferences directly, and feed cloud messages in while waiting for the app's broadcast
 * receiver. The report helper turns the listener callbacks into a blocking result, so each test
 * reads its outcome in sequence. Every raw read goes to the preference file named
 * "norrilor_shared_preferences".
 */
package com.norrilor.serendipity

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import com.norrilor.serendipity.api.Serendipity
import com.norrilor.serendipity.api.SerendipityError
import com.norrilor.serendipity.api.SerendipityListener
import com.norrilor.serendipity.api.SerendipityReceiver
import com.norrilor.serendipity.api.notification.SerendipityNotification
import com.norrilor.serendipity.api.consumption.Consumption
import com.norrilor.serendipity.api.initialise.ClientConfiguration
import com.norrilor.serendipity.internal.storage.PassphraseProvider
import app.norrilor.storage.EncryptedPreferences
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SerendipityTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Blocks for up to 10 seconds on whichever listener callback fires first. Success is encoded
     * as a null error with the text "stored", so callers can compare `.first` against an error
     * kind. If neither callback runs, `get` throws a TimeoutException and the test fails.
     */
    private fun report(serendipity: Serendipity, consumption: Consumption): Pair<SerendipityError?, String> {
        val result = CompletableFuture<Pair<SerendipityError?, String>>()
        serendipity.notifyConsumption(consumption, object : SerendipityListener {
            override fun onSuccess() {
                result.complete(null to "stored")
            }

            override fun onError(serendipityError: SerendipityError, errorString: String) {
                result.complete(serendipityError to errorString)
            }
        })
        return result.get(10, TimeUnit.SECONDS)
    }

    /**
     * Builds a streamed PLAY consumption stamped with the current time, with 0, 60_000 and an
     * empty JSON object as the remaining arguments. Only the asset id varies between tests.
     */
    private fun play(assetId: String) =
        Consumption(assetId, Consumption.Action.PLAY, Consumption.Delivery.STREAMED, Date(), 0, 60_000, JSONObject())

    @Test
    fun audienceStateIsKeptAndConsumptionGoesToTheEncryptedStore() {
        val serendipity = Serendipity(context)
        serendipity.setClientConfiguration(ClientConfiguration("client", "secret", "api.local"))
        serendipity.enableNorrilor(true)
        // The hash is passed with surrounding spaces. The assertions below expect it trimmed to
        // "hash-1", both in linkedAudiences and as the key in linkedAdMeta.
        serendipity.setLinkingHash(" hash-1 ")
        assertArrayEquals(arrayOf("hash-1"), serendipity.linkedAudiences)
        assertEquals("true", serendipity.linkedAdMeta["hash-1"])

        // The consumption reaches the SQLCipher store. On this host the store cannot open: SQLCipher's
        // native library is built for Android only, so its JNI methods are not linked on the JVM.
        val (error, reason) = report(serendipity, play("asset-1"))
        assertEquals(SerendipityError.STORAGE_FAILURE, error)
        // The reason text is passed as the assertion message, so any other failure shows its own
        // cause.
        assertTrue(reason, reason.contains("UnsatisfiedLinkError"))

        // The framework state is stored encrypted: neither key nor value is readable in the file.
        val raw = context.getSharedPreferences("norrilor_shared_preferences", Context.MODE_PRIVATE).all
        // Every key and every value is scanned. No key may contain "CLIENT" and no value may
        // contain the configured secret, which would happen if either were written in plain text.
        assertFalse(raw.keys.any { it.contains("CLIENT") } || raw.values.any { it.toString().contains("secret") })
    }

    @Test
    fun consumptionIsRefusedWithoutConsentOrAssetId() {
        val serendipity = Serendipity(context)
        // Order matters here. This report runs before enableNorrilor, so it must fail with
        // NOT_ENABLED. Only after consent does the empty asset id reach validation and give
        // INVALID_DATA.
        assertEquals(SerendipityError.NOT_ENABLED, report(serendipity, play("asset-1")).first)
        serendipity.enableNorrilor(true)
        assertEquals(SerendipityError.INVALID_DATA, report(serendipity, play("")).first)
        // Without credentials no audiences are handed out.
        assertEquals(0, serendipity.linkedAudiences.size)
    }

    @Test
    fun encryptedPreferencesUseOneSecretAndRejectChangedValues() {
        // getPassphrase returns a pair and only its first element is compared. Two calls must
        // agree, so the secret is created once and read back on later calls.
        val first = PassphraseProvider.getPassphrase(context)
        assertEquals(first.first, PassphraseProvider.getPassphrase(context).first)

        // commit() writes synchronously, so a new EncryptedPreferences instance on the next line
        // reads the value back.
        EncryptedPreferences(context).edit().putString("k", "v").commit()
        assertEquals("v", EncryptedPreferences(context).getString("k", null))

        val prefs = EncryptedPreferences(context)
        val stored = prefs.encryptedValue("k")
        val parts = stored.split(":")
        // Rebuilds the stored text with its first colon-separated part copied over the third, so
        // "a:b:c" becomes "a:b:a". decrypt must answer null for this altered text instead of
        // returning a value.
        val changed = parts[0] + ":" + parts[1] + ":" + parts[0]
        assertNull(prefs.decrypt(changed))
    }

    /**
     * Reads the raw entry stored under hashKey(key) from the same file EncryptedPreferences
     * writes, bypassing decryption. The `!!` fails the test if nothing is stored under that hash.
     */
    private fun EncryptedPreferences.encryptedValue(key: String): String =
        context.getSharedPreferences("norrilor_shared_preferences", Context.MODE_PRIVATE)
            .getString(EncryptedPreferences.hashKey(key), null)!!

    @Test
    fun cloudMessagesBecomeNotificationsForTheAppsReceiver() {
        val serendipity = Serendipity(context)
        serendipity.enableNorrilor(true)
        var raised: SerendipityNotification? = null
        // The receiver is registered as not exported and only records the notification it is
        // handed in `raised`.
        context.registerReceiver(object : SerendipityReceiver() {
            override fun onRaiseNotification(context: Context, notification: SerendipityNotification) {
                raised = notification
            }
        }, IntentFilter(SerendipityReceiver.ACTION_SERENDIPITY_NOTIFICATION), Context.RECEIVER_NOT_EXPORTED)

        // A message map without the "serendipity" key returns false. The map carrying notification
        // JSON under that key returns true.
        assertFalse(serendipity.onMessageReceived(mapOf("other" to "x"), "token-1"))
        assertTrue(serendipity.onMessageReceived(
            mapOf("serendipity" to """{"title":"New show","message":"Listen now","deep_link":"app://show/1"}"""), "token-1"))
        // Polls up to 50 times with 100 ms sleeps, about 5 seconds in total. Each round idles the
        // main looper so a queued broadcast gets delivered. Once `raised` is set, the remaining
        // rounds do nothing.
        repeat(50) {
            if (raised == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // The JSON's "message" becomes the notification text and "deep_link" becomes its uri, with
        // type TEXT.
        assertEquals(SerendipityNotification.Type.TEXT, raised!!.type)
        assertEquals("Listen now", raised!!.text)
        assertEquals("app://show/1", raised!!.uri)
    }
}
