/*
 * Holds up to four views from an inflated layout under the generic names root, top, bottom and
 * extra, with one constructor per layout shape. Which view lands in which field differs per
 * constructor, so a caller has to read the field that the matching constructor filled.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralnevio.documentreader.demo.views.LockableNestedScrollView;

public final class LayoutBinding implements Result {
   public final View root;
   public final View top;
   public final View bottom;
   public final Object extra;



   public LayoutBinding(ViewGroup viewGroup, View top, View bottom, Object extra) {
      this.root = viewGroup;
      this.top = top;
      this.bottom = bottom;
      this.extra = extra;
   }

   /**
    * root here is the ViewPager2, not the outer ConstraintLayout.
    */
   public LayoutBinding(ConstraintLayout constraintLayout, ViewPager2 root, ConstraintLayout top, TabLayout bottom, Toolbar extra) {
      this.root = root;
      this.top = top;
      this.bottom = bottom;
      this.extra = extra;
   }

   public LayoutBinding(RelativeLayout relativeLayout, ViewPager2 root, TextView bottom, AppCompatButton top, LinearLayout extra) {
      this.root = root;
      this.bottom = bottom;
      this.top = top;
      this.extra = extra;
   }

   /**
    * Here root is the ImageButton, top the button, bottom the TabLayout and extra the ViewPager.
    */
   public LayoutBinding(ConstraintLayout constraintLayout, ImageButton root, AppCompatButton top, LockableNestedScrollView bottom, TabLayout extra, ViewPager viewPager) {
      this.root = root;
      this.top = top;
      this.bottom = extra;
      this.extra = viewPager;
   }
}
