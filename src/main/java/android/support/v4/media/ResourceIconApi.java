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
    public static int getResourceColor(int i, Context context) {
        return context.getColor(i);
    }

    public static Icon createIconFromData(byte[] data, int i) {
        // Decodes the first i bytes of data from offset 0; i must not exceed data.length.
        return Icon.createWithData(data, 0, i);
    }

    public static void setIconTintList(Icon icon, ColorStateList colorStateList) {
        icon.setTintList(colorStateList);
    }

    public static void setMediaDescriptionUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void setPrintDuplexMode(PrintAttributes.Builder builder, int i) {
        builder.setDuplexMode(i);
    }

    public static void clearViewForeground(View view) {
        // Passing null removes any foreground drawable from the view.
        view.setForeground(null);
    }

    public static void getWebErrorCode(WebResourceError webResourceError) {
        webResourceError.getErrorCode();
    }
}
