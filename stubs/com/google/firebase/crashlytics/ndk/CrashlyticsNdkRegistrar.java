// Stand-in for Crashlytics' NDK registrar: builds its component from the container's Context.
package com.google.firebase.crashlytics.ndk;

import android.content.Context;
import components.ComponentContainer;

public class CrashlyticsNdkRegistrar {
    public static class Component {
        public final Context context;

        Component(Context context) { this.context = context; }
    }

    public static Object a(CrashlyticsNdkRegistrar registrar, ComponentContainer container) {
        return new Component((Context) container.get(Context.class));
    }
}
