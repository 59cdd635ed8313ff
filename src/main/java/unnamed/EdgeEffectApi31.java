package unnamed;

import android.widget.EdgeEffect;

/**
 * Edge effect calls of API 31 and up, which report the stretch distance.
 */
public final class EdgeEffectApi31 {
    public static float getDistance(EdgeEffect effect) {
        return effect.getDistance();
    }

    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        return effect.onPullDistance(deltaDistance, displacement);
    }
}
