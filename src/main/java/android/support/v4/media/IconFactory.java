package android.support.v4.media;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.PlaybackParams;

public final class IconFactory {
    /**
     * Takes the resource id before the context, the reverse of Icon.createWithResource.
     */
    public static Icon createIconFromResource(int nextResource, Context context) {
        return Icon.createWithResource(context, nextResource);
    }

    public static void allowPlaybackParamsDefaults(PlaybackParams playbackParams) {
        playbackParams.allowDefaults();
    }
}
