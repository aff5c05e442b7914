/*
 * Stateless static pass-throughs that resolve a color resource, build and tint icons, set a media
 * description URI and a print duplex mode, remove a view's foreground, and read a web resource
 * error code.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.media.MediaDescription;
import android.net.Uri;
import android.print.PrintAttributes;
import android.view.View;
import android.webkit.WebResourceError;

public final class ResourceIconApi {
    public static int getResourceColor(int colorResId, Context context) {
        // Context.getColor resolves the color against the context's current theme and throws
        // Resources.NotFoundException for an unknown id.
        return context.getColor(colorResId);
    }

    public static Icon createIconFromData(byte[] data, int length) {
        // Decodes the first length bytes of data from offset 0; length must not exceed data.length.
        return Icon.createWithData(data, 0, length);
    }

    public static void setIconTintList(Icon icon, ColorStateList colorStateList) {
        icon.setTintList(colorStateList);
    }

    public static void setMediaDescriptionUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void setPrintDuplexMode(PrintAttributes.Builder builder, int duplexMode) {
        builder.setDuplexMode(duplexMode);
    }

    public static void clearViewForeground(View view) {
        // Passing null removes any foreground drawable the view currently has.
        view.setForeground(null);
    }

    public static void getWebErrorCode(WebResourceError webResourceError) {
        webResourceError.getErrorCode();
    }
}
