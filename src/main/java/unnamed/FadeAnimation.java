/*
 * Maps a time to an alpha. Before startTime it is zero, then it fades in up to at most 0.5. Once
 * fadeOutStart is reached, and only if that value is zero or more, the alpha ramps from 1 -
 * fadeOutAlpha up to 1.
 */
package unnamed;

public final class FadeAnimation {
    public int fadeDuration;
    public int baseFadeOutDuration;
    public float valueX;
    public float valueY;
    public long startTime;
    public long lastUpdate;
    public long fadeOutStart;
    public float fadeOutAlpha;
    public int fadeOutDuration;

    public final float getAlpha(long time) {
        long start = this.startTime;
        if(time < start) {
            return 0.0f;
        }

        long outStart = this.fadeOutStart;
        if(outStart >= 0L && time >= outStart) {
            float outAlpha = this.fadeOutAlpha;
            // Example: fadeOutAlpha 0.4, halfway through fadeOutDuration gives 0.5 * 0.4 + 0.6 =
            // 0.8.
            return Math.min(1.0f, Math.max(0.0f, ((float)(time - outStart)) / this.fadeOutDuration)) * outAlpha + (1.0f - outAlpha);
        }

        // Example: fadeDuration 200, 100 after start gives 0.5 * 0.5 = 0.25.
        return Math.min(1.0f, Math.max(0.0f, ((float)(time - start)) / this.fadeDuration)) * 0.5f;
    }
}
