/*
 * Supplies a carousel offset: zero in mode 0, otherwise the layout manager's n when its F0() is
 * true.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOffsetHelper {

    public CarouselLayoutManager layoutManager;
  public int mode = 0;

  public CarouselOffsetHelper(CarouselLayoutManager layoutManager, int mode) {
    // index becomes 0 for mode 1 and 1 for every other mode. In mode 0 getOffset never touches
    // layoutManager.
    this(mode == 1 ? 0 : 1);
    this.mode = mode;
    this.layoutManager = layoutManager;
  }

  public final int getOffset() {
    switch(mode){
        case 0:
          return 0;
        default:
          if (!layoutManager.F0()) {
            return 0;
          } else {
            return layoutManager.n;
          }
    }
  }

    public CarouselOffsetHelper(int i) {
        this.index = i;
    }

    public final int index;
}
