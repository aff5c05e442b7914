// Stand-in for constraintlayout-core's interpolator.
package androidx.constraintlayout.core.state;

public interface Interpolator {
    float getInterpolation(float fraction);
}
