/*
 * Two stateless pass-throughs: one builds an Icon from a drawable resource of the given context,
 * and the other lets PlaybackParams report defaults for properties that were never set.
 */
package android.support.v4.media;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.PlaybackParams;

public final class IconFactory {
    public static Icon createIconFromResource(int resId, Context context) {
        return Icon.createWithResource(context, resId);
    }

    public static void allowPlaybackParamsDefaults(PlaybackParams playbackParams) {
        playbackParams.allowDefaults();
    }
}
