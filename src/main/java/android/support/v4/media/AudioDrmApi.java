/*
 * Static pass-throughs to Android framework calls for audio output, text layout, system services,
 * permission requests, DRM key callbacks and window display modes. Each method takes the framework
 * object as its first argument and keeps no state of its own, so the methods can be called
 * independently and in any order.
 */
package android.support.v4.media;

import android.app.Activity;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaDrm;
import android.os.UserManager;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.WindowManager;

import java.nio.ByteBuffer;

public final class AudioDrmApi {
    /**
     * WRITE_NON_BLOCKING makes the call return at once, so fewer than sizeInBytes bytes may be
     * written and the caller has to submit the rest later.
     */
    public static int writeAudioBuffer(AudioTrack audioTrack, ByteBuffer byteBuffer, int sizeInBytes, long timestamp) {
        // Returns bytes written or a negative error code.
        return audioTrack.write(byteBuffer, sizeInBytes, AudioTrack.WRITE_NON_BLOCKING, timestamp);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence charSequence, int end, TextPaint textPaint) {
        // Covers the text from index 0 up to end, and the unbounded width means lines never wrap for
        // width.
        return StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, Integer.MAX_VALUE);
    }

    public static Object getUserManagerService(Context context) {
        // Typed as Object, so callers must cast the result to UserManager; getSystemService may
        // return null when the service is unavailable.
        return context.getSystemService(UserManager.class);
    }

    public static void requestActivityPermissions(Activity activity, String[] permissions) {
        // The fixed request code 12345 is the value the activity's permission-result callback will
        // receive.
        activity.requestPermissions(permissions, 12345);
    }

    public static void setPreferredAudioDevice(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }

    public static void getKeyRequestType(MediaDrm.KeyRequest keyRequest) {
        keyRequest.getRequestType();
    }

    public static void setDrmKeyStatusListener(MediaDrm mediaDrm, MediaDrm.OnKeyStatusChangeListener onKeyStatusChangeListener) {
        mediaDrm.setOnKeyStatusChangeListener(onKeyStatusChangeListener, null);
    }

    public static void setPreferredDisplayModeId(WindowManager.LayoutParams layoutParams, int modeId) {
        // The field only takes effect once the params are applied to a window, for example through
        // WindowManager.updateViewLayout.
        layoutParams.preferredDisplayModeId = modeId;
    }

    public static AudioDeviceInfo[] getAudioDevices(AudioManager audioManager) {
        // Lists output devices only, and any entry can be passed to setPreferredAudioDevice.
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    }
}
