package android.support.v4.media;

import android.app.Notification;
import android.app.job.JobInfo;
import android.view.FrameMetrics;

public final class NotificationJobApi {
    public static long getFrameMetric(FrameMetrics frameMetrics) {
        // Always reads the metric at fixed index 7 and returns the raw value unconverted.
        return frameMetrics.getMetric(7);
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean z) {
        builder.setAllowGeneratedReplies(z);
    }

    public static void setTriggerContentMaxDelay(JobInfo.Builder builder, long j) {
        builder.setTriggerContentMaxDelay(j);
    }
}
