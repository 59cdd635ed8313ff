/*
 * Shows saved scan results as a list of collapsible groups, one per key of the map given to the
 * constructor. populateGroups turns each key's entry names into ScanResult2 rows and stores the
 * groups by index. rebuildDisplayList then flattens them into items: each group is followed by its
 * results only when the group is expanded. Bind and create dispatch on view type 0 for group
 * headers and 1 for results. In selection mode the rows show checkboxes, and selectedKeys tracks
 * the paths of the chosen results.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.documentreader.demo.compatx.indeterm.RegIndeterminateCheckBox;
import com.ralnevio.dr.fullauthrfid.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ScanResultAdapter extends BaseRecyclerAdapter {
    /**
     * Read only while a row is bound, so rows already on screen change only after they are bound
     * again.
     */
    public boolean selectionMode;
    /**
     * Keys are the Integer indexes 0, 1, 2… that populateGroups assigns in the input map's
     * iteration order.
     */
    public final HashMap groups;
    public final Context context;
    /**
     * Flat display list that all adapter positions index into; it is cleared and refilled by
     * rebuildDisplayList.
     */
    public final ArrayList items;
    public final ResultListener listener;
    /**
     * Holds result paths of the form "title/entryName", added or removed for a whole group by
     * setGroupSelected.
     */
    public final HashSet selectedKeys;

    /**
     * The passed map is only read by populateGroups and not kept, so items is already filled when
     * the constructor returns.
     */
    public ScanResultAdapter(Context context, HashMap hashMap, ResultListener resultListener) {
        this.groups = new HashMap();
        this.items = new ArrayList();
        this.selectedKeys = new HashSet();
        this.context = context;
        this.listener = resultListener;
        populateGroups(hashMap);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // onBindViewHolder casts type-0 items to ScanGroup and type-1 items to ScanResult2, so
        // each item's getViewType must agree with its class.
        return ((ListItem) this.items.get(i)).getViewType();
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 viewHolder2, int i) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder2;
        int itemViewType = getItemViewType(i);
        ArrayList arrayList = this.items;
        // Types other than 0 and 1 are only reported, and the holder is left unbound.
        if (itemViewType != 0) {
            if (itemViewType != 1) {
                DebugLogger.report("unsupported item type");
                return;
            }
            ScanResult2 scanResult = (ScanResult2) arrayList.get(i);
            ResultViewHolder resultViewHolder = (ResultViewHolder) baseViewHolder;
            TextView textView = resultViewHolder.countryText;
            ViewGroup viewGroup = resultViewHolder.itemParent;
            TextView textView2 = resultViewHolder.documentIdText;
            CheckBox checkBox = resultViewHolder.deleteCheckBox;
            boolean z = this.selectionMode;
            textView.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            String str = scanResult.fullName;
            TextView textView3 = resultViewHolder.fullNameText;
            // Missing name, country or document id are shown as "-"; the date has no such
            // fallback.
            if (str == null) {
                str = "-";
            }
            textView3.setText(str);
            String str2 = scanResult.country;
            if (str2 == null) {
                str2 = "-";
            }
            textView.setText(str2);
            String str3 = scanResult.documentId;
            if (str3 == null) {
                str3 = "-";
            }
            textView2.setText(str3);
            resultViewHolder.dateText.setText(scanResult.date);
            viewGroup.setOnClickListener(new ClickHandler2(5, this, scanResult));
            if (z) {
                checkBox.setVisibility(View.VISIBLE);
                // The old listener is removed before setChecked so that restoring a recycled row's
                // state cannot fire a listener bound to a different result.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(scanResult.selected);
                checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, scanResult));
            } else {
                checkBox.setVisibility(View.GONE);
                viewGroup.setOnLongClickListener(new LongClickHandler(1, this));
            }
            Context context = this.context;
            // The image is looked up under the app's external files directory at
            // ScanResults/<path>/image.png, using the same path string that selectedKeys holds.
            File file = new File(context.getExternalFilesDir(null), ConfigEditor.appendAndBuild(new StringBuilder("ScanResults/"), scanResult.path, "/image.png"));
            // Without an image file the image view is not touched.
            if (file.exists()) {
                ImageRequestManager requestManager = com.bumptech.glide.a.e(context);
                requestManager.getClass();
                // Glide's request is built by hand for a Drawable, with the file set as its model
                // and marked as set before into() starts the load.
                ImageLoadRequest requestBuilder = new ImageLoadRequest(requestManager.glide, requestManager, Drawable.class, requestManager.context);
                requestBuilder.model = file;
                requestBuilder.isModelSet = true;
                requestBuilder.into(resultViewHolder.imageView);
                return;
            }
            return;
        }
        ScanGroup scanGroup = (ScanGroup) arrayList.get(i);
        GroupViewHolder groupViewHolder = (GroupViewHolder) baseViewHolder;
        TextView textView4 = groupViewHolder.titleText;
        View view = groupViewHolder.rootView;
        RegIndeterminateCheckBox regIndeterminateCheckBox = groupViewHolder.selectCheckBox;
        boolean z2 = this.selectionMode;
        textView4.setText(scanGroup.title);
        ImageView imageView = groupViewHolder.indicatorImage;
        boolean z3 = scanGroup.expanded;
        int i2 = R.drawable.reg_icon_arrow_down;
        // An expanded group shows the up arrow and a collapsed one the down arrow.
        if (z3) {
            i2 = R.drawable.reg_icon_arrow_up;
        }
        imageView.setImageResource(i2);
        // The group's adapter position is passed along with the group to the click handler.
        view.setOnClickListener(new ClickHandler2(this, scanGroup, i));
        if (z2) {
            regIndeterminateCheckBox.setVisibility(View.VISIBLE);
            // After setGroupSelected, checkState is 1 when all of the group's results were
            // selected and 0 when they were cleared.
            regIndeterminateCheckBox.setState(scanGroup.checkState);
            regIndeterminateCheckBox.setOnClickListener(new GroupCheckListener(this, scanGroup, groupViewHolder, 5));
            return;
        }
        regIndeterminateCheckBox.setVisibility(View.GONE);
        view.setOnLongClickListener(new LongClickHandler(0, this));
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i != 0) {
            if (i != 1) {
                DebugLogger.report("unsupported item type");
                return null;
            }
            View inflate = from.inflate(R.layout.scan_result_list_item, viewGroup, false);
            ResultViewHolder resultViewHolder = new ResultViewHolder(inflate);
            resultViewHolder.itemParent = (ViewGroup) inflate.findViewById(R.id.scanResultItemParent);
            resultViewHolder.imageView = (ImageView) inflate.findViewById(R.id.imageView);
            inflate.findViewById(R.id.errorStatusIv);
            resultViewHolder.countryText = (TextView) inflate.findViewById(R.id.countryTxt);
            resultViewHolder.fullNameText = (TextView) inflate.findViewById(R.id.fullNameTxt);
            resultViewHolder.documentIdText = (TextView) inflate.findViewById(R.id.documentIdTxt);
            resultViewHolder.dateText = (TextView) inflate.findViewById(R.id.dateTxt);
            resultViewHolder.deleteCheckBox = (CheckBox) inflate.findViewById(R.id.deleteCb);
            return resultViewHolder;
        }
        View inflate2 = from.inflate(R.layout.scan_result_year_group, viewGroup, false);
        GroupViewHolder groupViewHolder = new GroupViewHolder(inflate2);
        // With attachToRoot false the inflated view has no parent yet, so getRootView returns the
        // inflated view itself.
        groupViewHolder.rootView = inflate2.getRootView();
        TextView textView = (TextView) inflate2.findViewById(R.id.listTitle);
        groupViewHolder.titleText = textView;
        // Style 1 is Typeface.BOLD, applied to the default typeface.
        textView.setTypeface(null, 1);
        groupViewHolder.indicatorImage = (ImageView) inflate2.findViewById(R.id.groupIndicatorIv);
        groupViewHolder.selectCheckBox = (RegIndeterminateCheckBox) inflate2.findViewById(R.id.groupSelectCB);
        return groupViewHolder;
    }

    /**
     * i is a group index key, not an adapter position; an unknown index makes get return null and
     * the next line throw NullPointerException.
     */
    public final void setGroupSelected(int i, boolean z) {
        ScanGroup scanGroup = (ScanGroup) this.groups.get(Integer.valueOf(i));
        scanGroup.checkState = z ? 1 : 0;
        ArrayList arrayList = scanGroup.results;
        int size = arrayList.size();
        int i2 = 0;
        while (i2 < size) {
            Object obj = arrayList.get(i2);
            i2++;
            ScanResult2 scanResult = (ScanResult2) obj;
            scanResult.selected = z;
            String str = scanResult.path;
            HashSet hashSet = this.selectedKeys;
            // selectedKeys is a set, so re-selecting a path already present or removing one that
            // is absent changes nothing.
            if (z) {
                hashSet.add(str);
            } else {
                hashSet.remove(str);
            }
        }
        // Only items is rebuilt here; the result checkboxes on screen reflect the new flags once
        // they are bound again.
        rebuildDisplayList();
    }

    /**
     * Rows follow HashMap key order, which is not guaranteed to be ascending or to match insertion
     * order.
     */
    public final void rebuildDisplayList() {
        ArrayList arrayList = this.items;
        arrayList.clear();
        HashMap hashMap = this.groups;
        Iterator it = hashMap.keySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            Object next = it.next();
            // Throws NullPointerException for a null key.
            next.getClass();
            ScanGroup scanGroup = (ScanGroup) hashMap.get(next);
            arrayList.add(scanGroup);
            if (scanGroup.expanded) {
                arrayList.addAll(scanGroup.results);
            }
        }
    }

    /**
     * map must hold String titles mapped to Lists of String entry names; any other types fail at
     * the casts below.
     */
    public final void populateGroups(Map map) {
        boolean z;
        String str = "";
        int i = 0;
        boolean z2 = false;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ScanGroup scanGroup = new ScanGroup();
            scanGroup.results = new ArrayList();
            scanGroup.index = i;
            String str2 = (String) entry.getKey();
            scanGroup.title = str2;
            // z2 latches after the first match, so at most one group, the first whose title equals
            // the formatted current time, starts expanded.
            if (!z2) {
                Locale locale = Locale.ENGLISH;
                z = new SimpleDateFormat(str, locale).format(Calendar.getInstance().getTime()).equals(str2);
                z2 = z;
            } else {
                z = false;
            }
            scanGroup.expanded = z;
            Iterator it = ((List) entry.getValue()).iterator();
            while (it.hasNext()) {
                String fileName = (String) it.next();
                int i2 = scanGroup.index;
                String str3 = scanGroup.title;
                ScanResult2 scanResult = new ScanResult2();
                scanResult.groupIndex = i2;
                // This path is both the selection key and the folder that holds the result's
                // image.
                scanResult.path = str3 + "/" + fileName;
                // The entry name holds "_"-separated fields, read from the end.
                String[] split = fileName.split("_");
                if (split.length - 1 >= 0) {
                    // The last field must parse as an int, or NumberFormatException aborts
                    // population; its value is not stored.
                    Integer.parseInt(split[split.length - 1]);
                }
                if (split.length - 2 >= 0) {
                    // the date field is "dd MM yyyy T HH mm ss": "dd/MM/yyyy HH:mm:ss" is shown
                    String[] split2 = split[split.length - 2].split("T");
                    // A date field with no "T" makes split2[1] throw
                    // ArrayIndexOutOfBoundsException; substring(1) drops the first character after
                    // the T.
                    scanResult.date = ConfigEditor.reformat(split2[0].replace(" ", "/"), 0, 1) + " " + split2[1].replace(" ", ":").substring(1);
                }
                if (split.length - 3 >= 0) {
                    // The third field from the end is the document id.
                    scanResult.documentId = split[split.length - 3];
                }
                // The fourth field from the end starts the name; if it is empty, no space is added
                // before the fifth field from the end is appended.
                String str4 = split.length + (-4) >= 0 ? split[split.length - 4] : str;
                if (split.length - 5 >= 0) {
                    if (!str4.isEmpty()) {
                        str4 = str4.concat(" ");
                    }
                    str4 = ConfigEditor.builderOf(str4).append(split[split.length - 5]).toString();
                }
                // An empty name leaves fullName null, so the row shows "-".
                if (!str4.isEmpty()) {
                    scanResult.fullName = str4;
                }
                StringBuilder sb = new StringBuilder();
                // The country is the seventh and sixth fields from the end joined by ", " (for
                // example "A" and "B" give "A, B"), just the sixth if only six fields exist, and
                // null if there are fewer.
                if (split.length - 7 >= 0) {
                    sb.append(split[split.length - 7]);
                    sb.append(", ");
                }
                if (split.length - 6 >= 0) {
                    sb.append(split[split.length - 6]);
                }
                scanResult.country = sb.length() > 0 ? sb.toString() : null;
                scanGroup.results.add(scanResult);
            }
            // Groups are stored by index only after all their results are parsed, so a parse
            // failure leaves the current group out of groups.
            this.groups.put(scanGroup.index, scanGroup);
            i++;
        }
        // Builds items once, after every group is stored.
        rebuildDisplayList();
    }
}
