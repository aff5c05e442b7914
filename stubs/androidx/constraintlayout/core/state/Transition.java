// Stand-in for constraintlayout-core's Transition: a few named easing curves, linear otherwise.
package androidx.constraintlayout.core.state;

public class Transition {
    public static float f(String name, float t) {
        switch (name) {
            case "easeIn": return t * t;
            case "easeOut": return 1 - (1 - t) * (1 - t);
            case "easeInOut": return t * t * (3 - 2 * t);
            default: return t;
        }
    }
}
