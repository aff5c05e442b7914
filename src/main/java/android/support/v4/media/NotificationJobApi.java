/*
 * Stateless static pass-throughs for three framework calls: reading the swap-buffers timing from
 * FrameMetrics, toggling generated replies on a notification action builder, and capping how long
 * a content-triggered job may wait before it runs.
 */
package android.support.v4.media;

import android.app.Notification;
import android.app.job.JobInfo;
import android.view.FrameMetrics;

public final class NotificationJobApi {
    public static long getFrameMetric(FrameMetrics frameMetrics) {
        // Returns the raw value unconverted.
        return frameMetrics.getMetric(FrameMetrics.SWAP_BUFFERS_DURATION);
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allowGeneratedReplies) {
        builder.setAllowGeneratedReplies(allowGeneratedReplies);
    }

    public static void setTriggerContentMaxDelay(JobInfo.Builder builder, long durationMs) {
        // durationMs is taken in milliseconds, as JobInfo.Builder expects.
        builder.setTriggerContentMaxDelay(durationMs);
    }
}
