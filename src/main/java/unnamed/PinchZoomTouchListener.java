/*
 * Resizes the JSON view's text with a two-pointer gesture while never capturing events. The
 * pointer count is kept in the view's M0 and the last value from g0 in N0, and the text size is
 * set from the ratio between successive values.
 */
package unnamed;

import android.view.MotionEvent;

import com.yuyh.jsonviewer.library.JsonRecyclerView;

public final class PinchZoomTouchListener implements OnItemTouchListener {
   public final JsonRecyclerView recyclerView;

   public PinchZoomTouchListener(JsonRecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      JsonRecyclerView recyclerView;
      int action;
      pinch: {
         action = event.getAction() & event.getActionMasked();
         recyclerView = this.recyclerView;
         if(action != 0) {
            if(action == 1) {
               recyclerView.M0 = 0;
            } else if(action == 2) {
               // Zooming needs at least two pointers
               if(recyclerView.M0 < 2) {
                  break pinch;
               }

               float distance = JsonRecyclerView.g0(recyclerView, event);
               if(Math.abs(distance - recyclerView.N0) > 0.5F) {
                  float scale = distance / recyclerView.N0;
                  recyclerView.setTextSize(Constants.l * scale);
                  recyclerView.N0 = distance;
               }
            } else if(action == 5) {
               // A further pointer going down records the starting value in N0 and raises the
               // count, so a move only scales once two pointers are down.
               recyclerView.N0 = JsonRecyclerView.g0(recyclerView, event);
               ++recyclerView.M0;
            } else if(action == 6) {
               --recyclerView.M0;
            }
         } else {
            // ACTION_DOWN starts a gesture with one pointer; ACTION_UP resets the count to zero
            // and ACTION_POINTER_UP lowers it.
            recyclerView.M0 = 1;
         }

         // Every path returns false, so the listener only observes events.
         return false;
      }


      return false;
   }

   @Override
   public final void onTouchEvent(MotionEvent event) {
   }
}
