/*
 * Checks, on Robolectric's simulated Android, that the helper objects in this package pass values
 * through to platform APIs. Each test builds a real platform object, passes it through a helper
 * and asserts on the resulting state or return value. The cases cover icons and playback defaults,
 * frame metrics and toolbar margins, permission requests, display modes, audio output, text
 * layout, resource colours, data icons, media and print builders, view foregrounds, notification
 * actions and job triggers.
 */
package android.support.v4.media

import android.app.Activity
import android.app.Notification
import android.app.job.JobInfo
import android.content.ComponentName
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaDescription
import android.media.PlaybackParams
import android.net.Uri
import android.print.PrintAttributes
import android.text.TextPaint
import android.view.FrameMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.FrameMetricsBuilder
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class PlatformHelpersTest {
    /**
     * The Robolectric application serves as the Context for every helper that needs one.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun iconFromResourceIdAndPlaybackDefaults() {
        assertEquals(android.R.drawable.btn_star, IconFactory.createIconFromResource(android.R.drawable.btn_star, context).resId)
        val params = PlaybackParams()
        IconFactory.allowPlaybackParamsDefaults(params)
        // The playback defaults are checked through speed, which is expected to be 1 after the
        // helper runs.
        assertEquals(1f, params.speed)
    }

    @Test
    fun frameMetricsAndToolbarMargin() {
        // The two durations, 6 and 7, differ so each helper's expected value shows which metric it
        // reads: command issue or swap buffers.
        val metrics = FrameMetricsBuilder().setMetric(FrameMetrics.COMMAND_ISSUE_DURATION, 6L).setMetric(FrameMetrics.SWAP_BUFFERS_DURATION, 7L).build()
        assertEquals(6L, ToolbarFrameApi.getFrameMetricDuration(metrics))
        assertEquals(7L, NotificationJobApi.getFrameMetric(metrics))
        val toolbar = Toolbar(context)
        // A non-zero margin is set first so the reset to 0 can be observed.
        toolbar.titleMarginStart = 9
        ToolbarFrameApi.clearTitleMarginStart(toolbar)
        assertEquals(0, toolbar.titleMarginStart)
    }

    @Test
    fun permissionsDisplayModeUserManagerAndOutputDevices() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AudioDrmApi.requestActivityPermissions(activity, arrayOf("android.permission.CAMERA"))
        // 12345 is the request code the helper is expected to pass when it requests permissions.
        assertEquals(12345, shadowOf(activity).lastRequestedPermission.requestCode)
        val params = WindowManager.LayoutParams()
        AudioDrmApi.setPreferredDisplayModeId(params, 3)
        assertEquals(3, params.preferredDisplayModeId)
        assertNotNull(AudioDrmApi.getUserManagerService(context))
        val audioManager = context.getSystemService(AudioManager::class.java)
        val speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()
        shadowOf(audioManager).setOutputDevices(listOf(speaker))
        // The shadow audio manager reports exactly one built-in speaker, so the helper's array
        // must equal that one-element list.
        assertEquals(listOf(speaker), AudioDrmApi.getAudioDevices(audioManager).toList())
        // The layout built from "hello" with argument 3 is expected to end its first line at
        // offset 3.
        assertEquals(3, AudioDrmApi.obtainStaticLayoutBuilder("hello", 3, TextPaint()).build().getLineEnd(0))
        val track = AudioTrack.Builder().build()
        // Writing a 4-byte buffer with size 4 is expected to report all 4 bytes written.
        assertEquals(4, AudioDrmApi.writeAudioBuffer(track, ByteBuffer.allocate(4), 4, 0L))
    }

    @Test
    fun colourIconDataMediaUriDuplexAndForeground() {
        assertEquals(Color.BLACK, ResourceIconApi.getResourceColor(android.R.color.black, context))
        // Four bytes with length 3 should give an icon whose data length is 3, so the length
        // argument counts rather than the array size.
        assertEquals(3, ResourceIconApi.createIconFromData(byteArrayOf(1, 2, 3, 4), 3).dataLength)
        val uri = Uri.parse("content://media/1")
        val description = MediaDescription.Builder().setMediaId("1")
        ResourceIconApi.setMediaDescriptionUri(description, uri)
        assertEquals(uri, description.build().mediaUri)
        val print = PrintAttributes.Builder()
        ResourceIconApi.setPrintDuplexMode(print, PrintAttributes.DUPLEX_MODE_LONG_EDGE)
        assertEquals(PrintAttributes.DUPLEX_MODE_LONG_EDGE, print.build().duplexMode)
        val view = View(context)
        // A red foreground is set first so that clearing it to null can be observed.
        view.foreground = ColorDrawable(Color.RED)
        ResourceIconApi.clearViewForeground(view)
        assertNull(view.foreground)
    }

    @Test
    fun generatedRepliesAndContentMaxDelay() {
        val action = Notification.Action.Builder(null, "Reply", null)
        NotificationJobApi.setAllowGeneratedReplies(action, true)
        assertTrue(action.build().allowGeneratedReplies)
        val job = JobInfo.Builder(1, ComponentName(context, "Job"))
            .addTriggerContentUri(JobInfo.TriggerContentUri(Uri.parse("content://media"), 0))
        NotificationJobApi.setTriggerContentMaxDelay(job, 500L)
        // The built job should report the 500 ms delay given to the helper.
        assertEquals(500L, job.build().triggerContentMaxDelay)
    }
}
