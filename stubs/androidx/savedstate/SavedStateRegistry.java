// Stand-in for androidx.savedstate's registry: tracks whether saving state is allowed.
package androidx.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Saving is allowed from ON_START until ON_STOP.
 */
public class SavedStateRegistry {
    public boolean isAllowingSavingState;

    public static void a(SavedStateRegistry registry, LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) registry.isAllowingSavingState = true;
        else if (event == Lifecycle.Event.ON_STOP) registry.isAllowingSavingState = false;
    }
}
