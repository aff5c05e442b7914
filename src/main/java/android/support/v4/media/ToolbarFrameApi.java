/*
 * Two stateless pass-throughs: one reads the command-issue duration from FrameMetrics in
 * nanoseconds, and the other sets a toolbar's start title margin to zero.
 */
package android.support.v4.media;

import android.view.FrameMetrics;
import android.widget.Toolbar;

public final class ToolbarFrameApi {
    public static long getFrameMetricDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.COMMAND_ISSUE_DURATION);
    }

    public static void clearTitleMarginStart(Toolbar toolbar) {
        toolbar.setTitleMarginStart(0);
    }
}
