/*
 * Parses the item children of a state-list XML element into pairs of a state set and a
 * ShapeAppearance, appending them to a StateListState whose two parallel arrays grow as needed.
 * The constructor then takes that state's size, default shape and array references as they stand.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import com.ralnevio.dr.fullauthrfid.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListBuilder {
	public final int size;
	public final ShapeAppearance defaultState;
	public final int[][] stateSets;
	public final ShapeAppearance[] states;

	public StateListBuilder(StateListState state) {
		size = state.size;
		defaultState = state.defaultState;
		stateSets = state.stateSets;
		states = state.states;
	}

	public static void inflateStates(StateListState state, Context context, XmlResourceParser parser, AttributeSet set, Resources.Theme theme)
			throws IOException, XmlPullParserException {
		// Items are read only one level below the current element; the loop ends at end of
		// document (event 1) or an end tag (event 3) shallower than that level, the parent's
		// closing tag.
		int baseDepth = parser.getDepth() + 1;
		while (true) {
			int event = parser.next();
			if (event == 1) {
				return;
			}
			int depth = parser.getDepth();
			if (depth < baseDepth && event == 3) {
				break;
			}
			if (event == 2 && depth <= baseDepth && parser.getName().equals("item")) {
				Resources resources = context.getResources();
				int[] attrs = StyleableIds.stateItemAttrs;
				TypedArray array;
				if (theme == null) {
					array = resources.obtainAttributes(set, attrs);
				} else {
					array = theme.obtainStyledAttributes(set, attrs, 0, 0);
				}
				ShapeAppearance shape = ShapeAppearance.builder(context, array.getResourceId(0, 0), array.getResourceId(1, 0), new AbsoluteCornerSize(0.0F)).build();
				array.recycle();
				int attributeCount = set.getAttributeCount();
				int[] stateSet = new int[attributeCount];
				int count = 0;
				for (int attrIndex = 0; attrIndex < attributeCount; attrIndex++) {
					int attributeNameResource = set.getAttributeNameResource(attrIndex);
					// Every attribute except the two shape ones becomes a state id, negated when
					// its value is false so the set requires that state off, e.g.
					// state_checked=false stores -state_checked.
					if (attributeNameResource != R.attr.shapeAppearance
							&& attributeNameResource != R.attr.shapeAppearanceOverlay) {
						int nextCount = count + 1;
						if (!set.getAttributeBooleanValue(attrIndex, false)) {
							attributeNameResource = -attributeNameResource;
						}
						stateSet[count] = attributeNameResource;
						count = nextCount;
					}
				}
				int[] trimmed = StateSet.trimStateSet(stateSet, count);
				int size = state.size;
				// The first item, or any item without states, becomes the default; a later empty
				// item overrides an earlier one.
				if (size == 0 || trimmed.length == 0) {
					state.defaultState = shape;
				}
				int[][] sets = state.stateSets;
				// Both arrays grow by ten slots together, e.g. size 10 in a length-10 array moves
				// to length 20.
				if (size >= sets.length) {
					int newSize = size + 10;
					int[][] newStateSets = new int[newSize][];
					System.arraycopy(sets, 0, newStateSets, 0, size);
					state.stateSets = newStateSets;
					ShapeAppearance[] newStates = new ShapeAppearance[newSize];
					System.arraycopy(state.states, 0, newStates, 0, size);
					state.states = newStates;
				}
				int[][] targetSets = state.stateSets;
				int index = state.size;
				targetSets[index] = trimmed;
				state.states[index] = shape;
				state.size = index + 1;
			}
		}
	}
}
