/*
 * Tracks a RecyclerView item's state: a bit set of flags, current, old and pre-layout positions,
 * item id and type, scrap membership, a nesting counter for recyclability and payloads. The query
 * methods each test one bit: 1 bound, 2 updated, 4 invalid, 8 removed, 16 not recyclable, 32
 * attached to scrap, 128 ignored, 256 tmp detached, 1024 hides payloads. offsetPosition shifts
 * positions during layout, resetInternal restores the unbound defaults, and setIsRecyclable keeps
 * balanced calls in step with bit 16.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public abstract class ViewHolder2 {

    public static final List EMPTY_LIST = Collections.EMPTY_LIST;
    public final View itemView;


    public int flags;
    public RecyclerAdapter boundAdapter;
    public RecyclerView owningRecyclerView;
    /**
     * Positions use -1 for unset; getBindingPosition prefers preLayoutPosition whenever it is set.
     */
    public int position;
    public int oldPosition;
    public int preLayoutPosition;
    public long itemId;
    public int itemViewType;
    public WeakReference nestedRecyclerViewRef;
    public int recyclableCount;
    public ViewRecycler scrapContainer;
    public boolean changeScrap;
    public int offsetIndex;
    public int savedImportance;
    public ViewHolder2 shadowedHolder;
    public ViewHolder2 shadowingHolder;
    public final List unmodifiablePayloads;
    public final ArrayList payloads;


    public ViewHolder2(View view) {
        this.position = -1;
        this.oldPosition = -1;
        this.preLayoutPosition = -1;
        this.itemId = -1L;
        this.itemViewType = -1;
        this.shadowedHolder = null;
        this.shadowingHolder = null;
        this.payloads = null;
        this.unmodifiablePayloads = null;
        this.recyclableCount = 0;
        this.scrapContainer = null;
        this.changeScrap = false;
        this.offsetIndex = 0;
        this.savedImportance = -1;
        if (view != null) {
            this.itemView = view;
        } else {
            // throw null ensures construction never completes with a null view; if fail returns
            // normally, throwing null raises NullPointerException.
            ResourceStrings.fail("itemView may not be null");
            throw null;
        }
    }

    public final void addFlags(int i) {
        this.flags |= i;
    }

    public final int getBindingPosition() {
        // e.g. preLayoutPosition -1 with position 5 gives 5, while preLayoutPosition 3 gives 3.
        int i = this.preLayoutPosition;
        return i == -1 ? this.position : i;
    }

    public final List getUnmodifiedPayloads() {
        // Bit 1024 forces the empty list; otherwise a missing or empty payloads list also yields
        // EMPTY_LIST.
        if ((this.flags & 1024) != 0) {
            return EMPTY_LIST;
        }
        ArrayList arrayList = this.payloads;
        return (arrayList == null || arrayList.size() == 0) ? EMPTY_LIST : this.unmodifiablePayloads;
    }

    public final boolean isAttachedToOtherParent() {
        // True only when the view has a parent other than owningRecyclerView; no parent gives
        // false.
        return (this.itemView.getParent() == null || this.itemView.getParent() == this.owningRecyclerView) ? false : true;
    }

    public final boolean isBound() {
        return (this.flags & 1) != 0;
    }

    public final boolean isInvalid() {
        return (this.flags & 4) != 0;
    }

    public final boolean isRecyclable() {
        // Recyclable needs bit 16 clear and no transient state on the item view.
        if ((this.flags & 16) == 0) {
            WeakHashMap weakViewMap = ViewCompatHelper.weakViewMap;
            if (!this.itemView.hasTransientState()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isRemoved() {
        return (this.flags & 8) != 0;
    }

    public final boolean isScrap() {
        return this.scrapContainer != null;
    }

    public final boolean isTmpDetached() {
        return (this.flags & 256) != 0;
    }

    public final boolean isUpdated() {
        return (this.flags & 2) != 0;
    }

    public final void offsetPosition(int i, boolean z) {
        // The first offset snapshots position into oldPosition and preLayoutPosition; later ones
        // keep those snapshots. e.g. position 4, offset 2, z false: old 4, pre-layout 4, position
        // 6; with z true pre-layout also becomes 6.
        if (this.oldPosition == -1) {
            this.oldPosition = this.position;
        }
        if (this.preLayoutPosition == -1) {
            this.preLayoutPosition = this.position;
        }
        if (z) {
            this.preLayoutPosition += i;
        }
        this.position += i;
        // The cast throws ClassCastException if the layout params are of another type.
        if (this.itemView.getLayoutParams() != null) {
            ((CoordinatorLayoutParams) this.itemView.getLayoutParams()).insetsEnabled = true;
        }
    }

    public final void resetInternal() {
        this.flags = 0;
        this.position = -1;
        this.oldPosition = -1;
        this.itemId = -1L;
        this.preLayoutPosition = -1;
        this.recyclableCount = 0;
        this.shadowedHolder = null;
        this.shadowingHolder = null;
        // payloads is final, so it is cleared in place rather than replaced.
        ArrayList arrayList = this.payloads;
        if (arrayList != null) {
            arrayList.clear();
        }
        this.flags &= -1025;
        this.offsetIndex = 0;
        this.savedImportance = -1;
        RecyclerView.i(this);
    }


    public final void setIsRecyclable(boolean z) {
        // Calls nest: false increments, true decrements. e.g. false, false gives 2, with bit 16
        // set on reaching 1; true, true returns to 0 and clears it. An extra true clamps to 0,
        // logs an error and leaves flags unchanged.
        this.recyclableCount = z ? this.recyclableCount - 1 : this.recyclableCount + 1;
        int i = this.recyclableCount;
        if (i < 0) {
            this.recyclableCount = 0;
            Log.e("View", "isRecyclable decremented below 0: unmatched pair of setIsRecyable() calls for " + this);
            return;
        }
        if (!z && i == 1) {
            this.flags |= 16;
        } else if (z && i == 0) {
            this.flags &= -17;
        }
    }

    public final boolean isIgnored() {
        return (this.flags & 128) != 0;
    }

    public final boolean isAttachedToScrap() {
        return (this.flags & 32) != 0;
    }

    @Override
    public final String toString() {
        // Anonymous subclasses print as ViewHolder because their simple name is empty.
        String simpleName = getClass().isAnonymousClass() ? "ViewHolder" : getClass().getSimpleName();
        StringBuilder sb = new StringBuilder(simpleName + "{" + Integer.toHexString(hashCode()) + " position=" + this.position + " id=" + this.itemId + ", oldPos=" + this.oldPosition + ", pLpos:" + this.preLayoutPosition);
        if (isScrap()) {
            sb.append(" scrap ");
            sb.append(this.changeScrap ? "[changeScrap]" : "[attachedScrap]");
        }
        if (isInvalid()) {
            sb.append(" invalid");
        }
        if (!isBound()) {
            sb.append(" unbound");
        }
        if ((this.flags & 2) != 0) {
            sb.append(" update");
        }
        if (isRemoved()) {
            sb.append(" removed");
        }
        if (isIgnored()) {
            sb.append(" ignored");
        }
        if (isTmpDetached()) {
            sb.append(" tmpDetached");
        }
        if (!isRecyclable()) {
            sb.append(" not recyclable(" + this.recyclableCount + ")");
        }
        // Either bit 512 or the invalid bit makes the adapter position print as undefined.
        if ((this.flags & 512) != 0 || isInvalid()) {
            sb.append(" undefined adapter position");
        }
        if (this.itemView.getParent() == null) {
            sb.append(" no parent");
        }
        sb.append("}");
        return sb.toString();
    }
}
