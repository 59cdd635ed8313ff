package unnamed;

/** A saved full-span item of a staggered list: its position, gap direction and gaps per span. */
public final class SpanItem {
    public int position;
    public int gapDirection;
    public boolean hasGapAfter;
    public int[] gapPerSpan;
}
