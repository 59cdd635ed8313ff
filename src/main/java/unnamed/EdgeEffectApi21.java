/*
 * Forwards a pull to EdgeEffect.onPull, which gives no stretch distance back.
 */
package unnamed;

import android.widget.EdgeEffect;

/**
 * Edge effect calls before API 31.
 */
public final class EdgeEffectApi21 {
    public static void onPull(EdgeEffect effect, float deltaDistance, float displacement) {
        effect.onPull(deltaDistance, displacement);
    }
}
