/*
 * Flattens groups of authenticity check results and their elements into one list for a list
 * adapter, and binds each row to a layout chosen from the check type and the element's state. The
 * constructor builds the rows once: each group row is followed by the element rows that stay
 * visible. getItemViewType maps each row to a view-type code, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it according to the holder's class. Rows with images
 * look up a page image in the current document through ScanStateHelper, decode it, and outline
 * areas on it with drawRegions in green or red according to the result. Click listeners are
 * created with this adapter and the images or areas to show, and showResults and showImageDialog
 * open the image dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultsAdapter extends RecyclerAdapter {
    /**
     * Holds the rows in display order, with each group row directly followed by its element rows,
     * so adapter positions index straight into this list. Within this class, rows are added only
     * in the constructor.
     */
    public final ArrayList<ListRow> rows = new ArrayList<>();
    public final FieldList slotPool = new FieldList(5);
    public final Context context;

    /**
     * Builds the flat row list. If showAllElements is false, elements of type 15 are left out of
     * every group. A group whose result is 1 starts collapsed and gets no element rows. A group
     * with no elements gets view type 0, and at bind time that hides its arrow.
     */
    public ResultsAdapter(Context context, ArrayList<ElementGroup> groups, boolean showAllElements) {
        this.context = context;

        for (ElementGroup group : groups) {
            final ListRow groupRow = new ListRow();
            groupRow.isGroup = true;
            // View type 1 marks a group header that has elements. It is changed to 0 below when
            // the group is empty, and the group branch of onBindViewHolder shows the arrow only
            // for 1.
            groupRow.viewType = 1;
            groupRow.data = group;
            groupRow.pageIndex = group.pageIndex;
            groupRow.type = group.type;
            rows.add(groupRow);
            // This flag decides whether the element loop below adds any rows. onBindViewHolder
            // also reads it to rotate the group arrow: 0 degrees when collapsed, 90 when expanded.
            groupRow.collapsed = group.result == 1;

            final DataSlot slot = new DataSlot(28);
            slotPool.items.add(slot);

            // An empty group never reaches the element loop, so whatever its collapsed flag is,
            // only the header row is added.
            if (group.elements.isEmpty()) {
                groupRow.viewType = 0;
            } else if (!groupRow.collapsed) {
                for (ConfigBase element : group.elements) {
                    // Example: with showAllElements false, a group holding elements of types 14,
                    // 15 and 19 produces rows for 14 and 19 only. With true, it produces all
                    // three.
                    if (showAllElements || element.type != 15)
                        rows.add(new ListRow(group.pageIndex, group.type, new TrackedItem(group, element)));
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }

    // Builds the row describing the graphic (image with marked areas) of an element.
    public static ListRow buildRow(ElementGroup group, ConfigBase element) {
        // Returns a non-group row for drawing areas over a page image. row.type holds one of the
        // codes 100103005, 100103006 or 100103007, and row.data holds the list of areas.
        // loadGraphic turns that code into an image source and outlines the areas.
        if (group == null) return null;
        List<ConfigSettings> segments = null;
        // The default code applies to every group type except 1 and 2, and to type 64 when its
        // light type is not one of those checked below.
        int viewType = 100103005;

        // For a group type that no case names, segments stays null. drawRegions then returns the
        // decoded image without outlines.
        switch (group.type) {
            case 1: {
                viewType = 100103006;
                segments = Collections.singletonList(((ConfigHolder) element).area);
                break;
            }
            case 2: {
                viewType = 100103007;
                segments = Collections.singletonList(((ConfigHolder) element).area);
                break;
            }
            case 512:
            case 4194304:
            case 8388608:
            case 8192:
            case 65536: {
                // For these group types the element has to be a ConfigHolder. Otherwise this cast
                // throws ClassCastException.
                ConfigHolder holder = (ConfigHolder) element;
                segments = Collections.singletonList(holder.area);
                break;
            }
            case 64: {
                TextResultElement item = (TextResultElement) element;
                int lightType = item.lightType;
                // Example: a text element with light type 24 gets code 100103007, one with 128
                // gets 100103006, and one with 6 keeps the default 100103005.
                if (lightType == 8 || lightType == 16 || lightType == 24 || lightType == 16777216) {
                    viewType = 100103007;
                } else if (lightType == 128) {
                    viewType = 100103006;
                }
                segments = Collections.singletonList(item.area);
                break;
            }
            case 128: {
                segments = Collections.singletonList(((ImageResultElement) element).area);
                break;
            }
        }

        ListRow row = new ListRow();
        row.isGroup = false;
        // Unlike element rows, data here is the list of areas and not a TrackedItem. loadGraphic
        // casts it back to List<ConfigSettings>.
        row.data = segments;
        row.pageIndex = group.pageIndex;
        row.type = viewType;
        // The group result is copied into the row so that drawRegions can choose the outline
        // colour: green if it is above 0, red otherwise.
        row.result = group.result;
        row.viewType = 100103000;
        return row;
    }

    /**
     * Returns true for a null item, for diagnose values 0, 1 or 151, and for every type that
     * isPortraitType accepts. Callers use true to choose the simpler layouts (7 rather than 2, and
     * 7 or 9 rather than 8) and to hide the diagnose section.
     */
    public static boolean needsDetail(ConfigBase item) {
        if (item == null || item.diagnose == 0 || item.diagnose == 1 || item.diagnose == 151) {
            return true;
        }

        return isPortraitType(item);
    }

    /**
     * Accepts exactly the types 14, 15, 16, 19, 20, 29, 30 and 31. A null item gives false.
     */
    public static boolean isPortraitType(ConfigBase item) {
        if (item != null) {
            if (item.type == 14 ||
                    item.type == 15 ||
                    item.type == 16 ||
                    item.type == 19 ||
                    item.type == 20 ||
                    item.type == 29 ||
                    item.type == 30 ||
                    item.type == 31) {
                return true;
            }
        }
        return false;
    }

    public static void setStatusIcon(ImageView imageView, ConfigBase item) {
        // A null item, or an item of type -1 that is not a TextResultElement, hides the icon and
        // sets no image. The other paths only set the image and do not change visibility.
        if (item == null || (item.type == -1 && !(item instanceof TextResultElement))) {
            imageView.setVisibility(View.GONE);
            return;
        }

        int resId;
        // Status 0 shows the fail icon and 1 shows the ok icon. Any other value, such as 2 or -1,
        // shows the no-check icon.
        switch (item.status) {
            case 0:
                resId = R.drawable.reg_icon_check_fail_sml;
                break;
            case 1:
                resId = R.drawable.reg_icon_check_ok_sml;
                break;
            default:
                resId = R.drawable.reg_icon_no_check_sml;
                break;
        }

        imageView.setImageResource(resId);
    }

    /**
     * Uses the same status-to-icon mapping as setStatusIcon (0 fail, 1 ok, anything else
     * no-check), but returns the resource id and does not touch the view. It is used for group
     * result icons and for the UV fibres status icon.
     */
    private static int getResId(int status) {
        return status != 0
                ? status != 1 ? R.drawable.reg_icon_no_check_sml : R.drawable.reg_icon_check_ok_sml
                : R.drawable.reg_icon_check_fail_sml;
    }

    /**
     * Maps a group type to a display name. With no context it returns the number as text, for
     * example "4".
     */
    private static String getAuthenticityFeatureName(Context context, int type) {
        if (context == null) {
            return String.valueOf(type);
        }
        switch (type) {
            case 0:
                return context.getString(R.string.TCT_Unknown);
            case 1:
                return context.getString(R.string.strUVLuminescence);
            case 2:
                return context.getString(R.string.strIRB900);
            // This value is Integer.MIN_VALUE, the sign bit alone, so it does not overlap with any
            // of the single-bit values listed in the other cases.
            case -2147483648:
                return context.getString(R.string.strStatus);
            case 4:
                return context.getString(R.string.strImagePattern);
            case 8:
                return context.getString(R.string.strAxialProtection);
            case 16:
                return context.getString(R.string.strUVFibers);
            case 32:
                return context.getString(R.string.strIRVis);
            case 64:
                return context.getString(R.string.strSecurityText);
            case 128:
                return context.getString(R.string.strIPI);
            case 512:
                return context.getString(R.string.strPhotoEmbedType);
            case 1024:
                return context.getString(R.string.strOVICheck);
            case 4096:
                return context.getString(R.string.strHolograms);
            case 8192:
                return context.getString(R.string.strPhotoArea);
            case 32768:
                return context.getString(R.string.strPortraitComparison);
            case 65536:
                return context.getString(R.string.strBarcodeFormatCheck);
            case 524288:
                return context.getString(R.string.strHologramDetection);
            case 2097152:
                return context.getString(R.string.strLiveness);
            case 4194304:
                return context.getString(R.string.strExtendedOCRCheck);
            case 8388608:
                return context.getString(R.string.strExtendedMRZCheck);
            case 16777216:
                return context.getString(R.string.strEncryptedIPI);
            case 33554432:
                return context.getString(R.string.strAuthProperty);
            default:
                // For an unlisted type, such as 256, the result is the strAuthentification text, a
                // space, then "256".
                return String.format("%s %d", context.getString(R.string.strAuthentification),
                        Integer.valueOf(type));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // A group row returns its stored view type, 0 or 1. For element rows, the switch compares
        // row.type with the same group-type values that getAuthenticityFeatureName uses.
        ListRow row = rows.get(position);
        if (row.isGroup) {
            return row.viewType;
        }

        int type = row.type;
        final Object item = row.data;
        switch (type) {
            case 100103005:
            case 100103006:
            case 100103007:
                // Graphic rows made by buildRow use their own code as the view type.
                // onCreateViewHolder then gives them all the graphics layout.
                return type;
            case 4:
            case 32:
            case 1024:
            case 32768:
            case 524288:
            case 2097152: {
                // For these types, the row data must be a TrackedItem whose element is a
                // PhotoResultElement. Otherwise the casts throw.
                PhotoResultElement photoResultElement = (PhotoResultElement) ((TrackedItem) item).element;
                DocReaderBitmap etalonImage = photoResultElement.etalonImage;
                // Calls getCompressedBitmap here only to check that the etalon can be turned into
                // a bitmap. The ImagePatternHolder binding repeats the same call with 50 to
                // display it.
                if (etalonImage != null && etalonImage.getCompressedBitmap(50) != null) {
                    return 3;
                }
                // Without a usable etalon, the row falls back to the simple layout (7) when
                // needsDetail is true, and to the diagnose layout (2) when it is false.
                return needsDetail(photoResultElement) ? 7 : 2;
            }
            case 16:
                return 6;
            case 64:
                return 10;
            case 128:
                return 5;
            case 1:
            case 2:
            case 512:
            case 8192:
            case 65536:
            case 4194304:
            case 8388608: {
                TrackedItem trackedItem = (TrackedItem) item;
                // Example: an element with diagnose 5 and a non-portrait type fails needsDetail,
                // so it gets layout 8, the diagnose item with an image. With diagnose 1 it goes on
                // to the area check below.
                if (!needsDetail(trackedItem.element)) {
                    return 8;
                }
                ConfigBase config = trackedItem.element;
                // Layout 9 (simple item with image) needs a ConfigHolder that has a non-null area.
                // Without one, the row uses the plain layout 7.
                if (config instanceof ConfigHolder && ((ConfigHolder) config).area != null) {
                    return 9;
                }
                return 7;
            }
            default:
                return 7;
        }
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        // Every layout is inflated with the parent but attachToRoot false, because the list
        // attaches the returned view itself.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch (viewType) {
            // Empty groups (0) and expandable groups (1) share one title layout. The group branch
            // of onBindViewHolder tells them apart by hiding the arrow for 0.
            case 0:
            case 1: {
                v = inflater.inflate(R.layout.results_auth_group_title, viewGroup, false);
                final GroupHolder holder = new GroupHolder(v);
                holder.titleText = v.findViewById(R.id.groupTitleTv);
                holder.arrowImage = v.findViewById(R.id.arrowIv);
                holder.resultImage = v.findViewById(R.id.resultGroupIv);
                holder.parentView = v.findViewById(R.id.authGroupParent);
                return holder;
            }
            case 2: {
                v = inflater.inflate(R.layout.results_auth_simple_diagnose_item, viewGroup, false);
                return new DiagnoseHolder(v);
            }
            case 3: {
                // The image-pattern layout keeps direct references to every view that the
                // ImagePatternHolder branch of onBindViewHolder shows, hides or fills, so binding
                // needs no findViewById calls.
                v = inflater.inflate(R.layout.results_auth_image_pattern_layout, viewGroup, false);
                final ImagePatternHolder holder = new ImagePatternHolder(v);
                holder.elementTypeText = v.findViewById(R.id.elementTypeTxt);
                holder.diagnoseText = v.findViewById(R.id.diagnosesTypeTxt);
                holder.percentText = v.findViewById(R.id.percentTv);
                holder.similarityDescText = v.findViewById(R.id.similarityDescTv);
                holder.refImageView = v.findViewById(R.id.refImageIv);
                holder.etalonImageView = v.findViewById(R.id.etalonImageIv);
                holder.headerView = v.findViewById(R.id.elementTypeLt);
                holder.diagnoseLayout = v.findViewById(R.id.rootDianosesTypeLt);
                holder.statusImage = v.findViewById(R.id.elementStatusImageIv);
                holder.similarityLayout = v.findViewById(R.id.similarityLayout);
                holder.elementTypeLayout = v.findViewById(R.id.elementTypeLayout);
                holder.arrowImage = v.findViewById(R.id.arrowIv);
                holder.expandableLayout = v.findViewById(R.id.expandableLayout);
                holder.imageLayout = v.findViewById(R.id.imageLayout);
                holder.referenceLayout = v.findViewById(R.id.referenceLayout);
                return holder;
            }

            case 5: {
                v = inflater.inflate(R.layout.results_auth_graphics_with_diagnose_layout, viewGroup, false);
                final GraphicsDiagnoseHolder holder = new GraphicsDiagnoseHolder(v);
                holder.diagnoseLayout = v.findViewById(R.id.rootDiagnosesTypeLt);
                holder.diagnoseText = v.findViewById(R.id.diagnosesTypeTxt);
                return holder;
            }

            case 6: {
                v = inflater.inflate(R.layout.results_auth_uv_fibers, viewGroup, false);
                final UvFibersHolder holder = new UvFibersHolder(v);
                holder.elementTypeLayout = v.findViewById(R.id.elementTypeLayout);
                holder.diagnoseLayout = v.findViewById(R.id.rootDianosesTypeLt);
                holder.diagnoseText = v.findViewById(R.id.diagnosesTypeTxt);
                holder.statusImage = v.findViewById(R.id.elementStatusImageIv);
                holder.colorView = v.findViewById(R.id.colorView);
                holder.arrowImage = v.findViewById(R.id.arrowIv);
                holder.imageLayout = v.findViewById(R.id.imageLayout);
                holder.graphicImage = v.findViewById(R.id.graphicResultIv);
                return holder;
            }

            case 7: {
                // Layout 7 is the plain item, and the default case below inflates the same layout
                // for any other code, such as 4.
                return new ElementViewHolder(inflater.inflate(R.layout.results_auth_simple_item, viewGroup, false));
            }
            case 8: {
                v = inflater.inflate(R.layout.results_auth_diagnose_item_with_image, viewGroup, false);
                final ImageViewHolder holder = new ImageViewHolder(v);
                holder.imageView = v.findViewById(R.id.graphicResultIv);
                holder.itemView = v.findViewById(R.id.graphicResultLt);
                return holder;
            }
            case 9: {
                v = inflater.inflate(R.layout.results_auth_simple_item_with_image, viewGroup, false);
                final SimpleImageHolder holder = new SimpleImageHolder(v);
                holder.arrowImage = v.findViewById(R.id.arrowIv);
                holder.expandableLayout = v.findViewById(R.id.expandableLayout);
                holder.elementTypeLayout = v.findViewById(R.id.elementTypeLt);
                holder.imageLayout = v.findViewById(R.id.imageLayout);
                holder.image = v.findViewById(R.id.imageIv);
                return holder;
            }
            case 10: {
                v = inflater.inflate(R.layout.results_auth_ocr_security_text_layout, viewGroup, false);
                final OcrHolder holder = new OcrHolder(v);
                holder.diagnoseLayout = v.findViewById(R.id.rootDianosesTypeLt);
                holder.arrowImage = (ImageView) v.findViewById(R.id.arrowIv);
                holder.resultValueText = (TextView) v.findViewById(R.id.resultValueTv);
                holder.referenceValueText = (TextView) v.findViewById(R.id.referenceValueTv);
                holder.etalonValueText = (TextView) v.findViewById(R.id.etalonValueTv);
                holder.diagnoseText = (TextView) v.findViewById(R.id.diagnosesTypeTxt);
                holder.graphicImage = (ImageView) v.findViewById(R.id.graphicResultIv);
                holder.statusImage = (ImageView) v.findViewById(R.id.elementStatusImageIv);
                holder.elementTypeText = (TextView) v.findViewById(R.id.elementTypeTxt);
                holder.expandableLayout = v.findViewById(R.id.expandableLayout);
                // The header click handler is attached once, at creation, with the holder rather
                // than a position, so the view needs no new listener each time it is bound.
                v.findViewById(R.id.elementTypeLt).setOnClickListener(new ClickHandler(1, holder));
                return holder;
            }
            case 100103005:
            case 100103006:
            case 100103007: {
                // All three graphic codes share one layout. The GraphicsHolder branch of
                // onBindViewHolder picks the image source from the code.
                return new GraphicsHolder(inflater.inflate(R.layout.results_auth_graphics_layout, viewGroup, false));
            }
            default: {
                return new ElementViewHolder(inflater.inflate(R.layout.results_auth_simple_item, viewGroup, false));
            }
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 viewHolder, int position) {
        // Checks the holder's class in a fixed order. Every branch ends the method, so a holder is
        // bound by the first branch that matches.
        final ListRow row = rows.get(position);
        if (viewHolder instanceof GroupHolder) {
            GroupHolder holder = (GroupHolder) viewHolder;
            ImageView arrowIv = holder.arrowImage;
            ElementGroup group = (ElementGroup) row.data;
            ImageView iconIv = holder.resultImage;
            // The group icon reflects the group result through getResId: 0 fail, 1 ok, anything
            // else no-check.
            iconIv.setImageResource(getResId(group.result));
            TextView groupTitleTv = holder.titleText;
            groupTitleTv.setText("" + getAuthenticityFeatureName(context, group.type));
            if (row.viewType == 1) {
                arrowIv.setVisibility(View.VISIBLE);
            } else {
                arrowIv.setVisibility(View.GONE);
            }
            arrowIv.setRotation(row.collapsed ? 0f : 90f);
            // The listener captures the position at the time of binding, along with this adapter.
            holder.parentView.setOnClickListener(new GroupClickListener(this, position, 0));
            return;
        }

        final Object item = row.data;
        final int viewType = row.type;
        final int groupId = row.pageIndex;
        // trackedItem is null for graphic rows, whose data is a list of areas. Every branch below
        // except GraphicsHolder reads trackedItem.element, so those branches assume a TrackedItem
        // row.
        final TrackedItem trackedItem = item instanceof TrackedItem ? (TrackedItem) item : null;

        if (viewHolder instanceof DiagnoseHolder) {
            DiagnoseHolder diagnoseHolder = (DiagnoseHolder) viewHolder;
            final ConfigBase element = trackedItem.element;
            TextView textView = diagnoseHolder.elementTypeText;
            setElementTitle(textView, element);
            diagnoseHolder.diagnoseText.setText(element.getDiagnoseText(context));
            setStatusIcon(diagnoseHolder.statusImage, element);
            // The arrow and the expandable part follow the per-item collapsed flag in the
            // TrackedItem: 0 degrees and hidden when collapsed, 90 degrees and shown otherwise.
            diagnoseHolder.arrowImage.setRotation(trackedItem.collapsed ? 0 : 90);
            diagnoseHolder.expandableView.setVisibility(trackedItem.collapsed ? View.GONE : View.VISIBLE);
            diagnoseHolder.headerView.setOnClickListener(new ItemClickListener2(this, position, diagnoseHolder, 0));
            // For a holder that is also an ImageViewHolder, the page image is shown only when the
            // element's status is not 1. The image comes from a row that buildRow makes from the
            // element's group.
            if (viewHolder instanceof ImageViewHolder) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
                imageViewHolder.itemView.setVisibility(element.status == 1 ? View.GONE : View.VISIBLE);
                loadGraphic(buildRow(trackedItem.group, element), imageViewHolder.imageView);
            }
            return;
        }

        if (viewHolder instanceof SimpleImageHolder) {
            SimpleImageHolder holder = (SimpleImageHolder) viewHolder;
            ConfigBase simpleItem = trackedItem.element;
            TextView typeTextView = holder.elementTypeText;
            setElementTitle(typeTextView, simpleItem);
            setStatusIcon(holder.statusImage, simpleItem);
            // This layout has no collapsed flag. The status sets its state instead: status 1 shows
            // a 0-degree arrow with the image hidden, and any other status shows 90 degrees with
            // the image visible.
            holder.arrowImage.setRotation(simpleItem.status == 1 ? 0 : 90);
            holder.imageLayout.setVisibility(simpleItem.status == 1 ? View.GONE : View.VISIBLE);
            holder.elementTypeLayout.setOnClickListener(new ClickHandler(0, holder));
            loadGraphic(buildRow(trackedItem.group, simpleItem), holder.image);
            return;
        }

        if (viewHolder instanceof ElementViewHolder) {
            ElementViewHolder holder = (ElementViewHolder) viewHolder;
            setStatusIcon(holder.elementStatusImage, trackedItem.element);
            ConfigBase element = trackedItem.element;
            int elementType = element.type;
            // Elements of type -1 have no title, so the diagnose text is shown in the title view
            // instead.
            if (elementType == -1) {
                holder.elementTypeText.setText(element.getDiagnoseText(context));
            } else {
                setElementTitle(holder.elementTypeText, element);
            }
            return;
        }

        if (viewHolder instanceof ImagePatternHolder) {
            ImagePatternHolder holder = (ImagePatternHolder) viewHolder;
            TextView percentTv = holder.percentText;
            ImageView refImageIv = holder.refImageView;
            ImageView etalonImageIv = holder.etalonImageView;
            View referenceLayout = holder.referenceLayout;
            View imageLayout = holder.imageLayout;
            View similarityLayout = holder.similarityLayout;
            PhotoResultElement graphicItem = (PhotoResultElement) trackedItem.element;
            holder.headerView.setOnClickListener(new ItemClickListener2(this, position, holder, 1));

            // Similarity is hidden when percent is 0. For a portrait type it is always shown, and
            // for other types it is shown unless the status is 1. The image check and the type 2
            // check below can still override this.
            if (graphicItem.percent == 0) {
                similarityLayout.setVisibility(View.GONE);
            } else {
                if (isPortraitType(graphicItem))
                    similarityLayout.setVisibility(View.VISIBLE);
                else
                    similarityLayout.setVisibility(graphicItem.status == 1 ? View.GONE : View.VISIBLE);
            }

            // The diagnose section shows only for a failed or unchecked element (status not 1) for
            // which needsDetail is false.
            holder.diagnoseLayout.setVisibility(graphicItem.status != 1 && !needsDetail(graphicItem) ? View.VISIBLE : View.GONE);

            holder.arrowImage.setRotation(trackedItem.collapsed ? 0 : 90);
            holder.expandableLayout.setVisibility(trackedItem.collapsed ? View.GONE : View.VISIBLE);

            setElementTitle(holder.elementTypeText, graphicItem);

            holder.diagnoseText.setText(graphicItem.getDiagnoseText(context));

            setStatusIcon(holder.statusImage, graphicItem);

            DocReaderBitmap etalonImage = graphicItem.etalonImage;
            DocReaderBitmap image = graphicItem.image;
            // The image comparison is built only when both the element image and the etalon exist.
            // Otherwise similarity, images and reference are all hidden.
            if (etalonImage != null && image != null) {
                DialogImage imageDialog = new DialogImage();
                final Bitmap imageBmp = image.getCompressedBitmap(50);
                imageDialog.image = image;
                imageDialog.title = context.getString(R.string.strImage);

                if (graphicItem.area != null) {
                    int lightType = graphicItem.lightType;
                    // Maps light type to the image source that is looked up: 24 stays 24, 128
                    // stays 128, and anything else becomes 6.
                    int capture = lightType != 24 ? lightType != 128 ? 6 : 128 : 24;
                    // When the current document has the matching page image, the dialog shows that
                    // page with the element's area outlined, green for status above 0 and red
                    // otherwise, in place of the element's own cropped image.
                    final ImageRegion orthoImage = ScanStateHelper.getCurrentDocument().findImage(207, 1, groupId, capture);

                    if (orthoImage != null) {
                        imageDialog.color = context.getResources().getColor(graphicItem.status > 0 ?
                                R.color.reg_green_ok : R.color.reg_red_fail);

                        ArrayList<ConfigSettings> areaList = new ArrayList<>();
                        imageDialog.areas = areaList;
                        areaList.add(graphicItem.area);
                        imageDialog.image = orthoImage;
                    }
                }

                ArrayList<DialogImage> list = new ArrayList<>();
                DialogImage etalonDialog = new DialogImage();
                final Bitmap etalonBmp = etalonImage.getCompressedBitmap(50);
                etalonDialog.title = context.getString(R.string.strEtalonImage);
                etalonDialog.image = etalonImage;

                // For types 2097152 and 524288 the two entries are reordered and retitled. The
                // first entry shows the element image with the image title, and the second is
                // titled as the etalon.
                if (viewType != 2097152 && viewType != 524288) {
                    list.add(imageDialog);
                    list.add(etalonDialog);
                } else {
                    imageDialog.title = context.getString(R.string.strEtalonImage);
                    etalonDialog.image = image;
                    etalonDialog.title = context.getString(R.string.strImage);
                    list.add(etalonDialog);
                    list.add(imageDialog);
                }

                imageLayout.setVisibility(View.VISIBLE);
                referenceLayout.setVisibility(View.VISIBLE);
                // The element's image goes into etalonImageIv and the etalon into refImageIv.
                // Their click listeners open the dialog list at index 0 and 1 respectively.
                ImageLoader.load(context, imageBmp, etalonImageIv);
                ImageLoader.load(context, etalonBmp, refImageIv);

                etalonImageIv.setOnClickListener(new ImageClickListener(this, list, 0));
                refImageIv.setOnClickListener(new ImageClickListener(this, list, 1));

                // Example: a percent of 87 gives the text "87 %".
                percentTv.setText(String.format("%d %%", Integer.valueOf(graphicItem.percent)));
            } else {
                similarityLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
                referenceLayout.setVisibility(View.GONE);
            }
            int groupType = graphicItem.type;
            TextView similarity = holder.similarityDescText;
            // For type 2, the percent value holds bit flags rather than a similarity score, so the
            // label changes and the layout is forced visible, even if it was hidden above.
            if (groupType == 2) {
                similarity.setText(context.getString(R.string.strVisibility));
                similarityLayout.setVisibility(View.VISIBLE);
                StringBuilder valueBuilder = new StringBuilder();
                // The lowest bits of the value flag: visible, colored, grayscale
                String flags = Integer.toBinaryString(graphicItem.percent);
                int len = flags.length();
                // Example: percent 5 gives "101". Bit 0 is 1, so the visible text. Bit 1 is 0, so
                // no colour text. Bit 2 is 1, so ", " and the grayscale text. Percent 0 gives "0",
                // which yields only the not-visible text.
                Integer transparent = Integer.valueOf(String.valueOf(flags.charAt(len - 1)));
                if (transparent != null && transparent == 0) {
                    valueBuilder.append(context.getString(R.string.strNotVisible));
                } else if (transparent != null && transparent == 1) {
                    valueBuilder.append(context.getString(R.string.strVisible));
                }

                if (len > 1) {
                    Integer colored = Integer.valueOf(String.valueOf(flags.charAt(len - 2)));
                    if (colored != null && colored == 1) {
                        valueBuilder.append(", ");
                        valueBuilder.append(context.getString(R.string.strColored));
                    }
                }

                if (len > 2) {
                    Integer grayScale = Integer.valueOf(String.valueOf(flags.charAt(len - 3)));
                    if (grayScale != null && grayScale == 1) {
                        valueBuilder.append(", ");
                        valueBuilder.append(context.getString(R.string.strGrayscale));
                    }
                }
                percentTv.setText(valueBuilder.toString());
            } else {
                similarity.setText(context.getString(R.string.strSimilarity));
            }
            return;
        }

        if (viewHolder instanceof GraphicsDiagnoseHolder) {
            GraphicsDiagnoseHolder holder = (GraphicsDiagnoseHolder) viewHolder;
            View imageLayout = holder.diagnoseLayout;
            ImageView imageRegion = holder.image;
            ImageResultElement trackedItem1 = (ImageResultElement) trackedItem.element;

            // With no element, the image shows the no-image placeholder, its click listener is
            // cleared, and the diagnose section is hidden.
            if (trackedItem1 == null) {
                imageRegion.setImageResource(R.drawable.no_image_icon);
                imageRegion.setOnClickListener(null);
                imageLayout.setVisibility(View.GONE);
                return;
            }
            // The full page image with source 6 is looked up only to decide whether the thumbnail
            // can be clicked. The thumbnail itself comes from the element's first image.
            ImageRegion region = ScanStateHelper.getCurrentDocument().findImage(207, 1, groupId, 6);
            if (region != null) {
                imageRegion.setOnClickListener(new GroupCheckListener(this, region, trackedItem1, 1));
            } else {
                imageRegion.setOnClickListener(null);
            }

            // The cast requires the element's images list to be non-empty and its first entry to
            // be a ResultBitmap.
            DocReaderBitmap bitmapFromImage = (ResultBitmap) trackedItem1.images.get(0);
            ImageLoader.load(context, bitmapFromImage.getCompressedBitmap(50), imageRegion);
            imageLayout.setVisibility(trackedItem1.status == 1 ? View.GONE : View.VISIBLE);
            holder.diagnoseText.setText(trackedItem1.getDiagnoseText(context));
            return;
        }

        if (viewHolder instanceof UvFibersHolder) {
            UvFibersHolder holder = (UvFibersHolder) viewHolder;
            View imageLayout = holder.imageLayout;
            View linearLayout = holder.elementTypeLayout;

            ColorResultElement element = (ColorResultElement) trackedItem.element;
            ImageRegion fibresRegion = ScanStateHelper.getCurrentDocument() != null
                    ? ScanStateHelper.getCurrentDocument().findImage(207, 1, groupId, 128)
                    : null;

            // Any diagnose other than 1 shows the diagnose text with the arrow at 90 degrees and
            // clears the graphic. Diagnose 1 hides both sections and tries to draw the fibre
            // areas.
            if (element.diagnose != 1) {
                holder.diagnoseLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                holder.arrowImage.setRotation(90);
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.graphicImage.setImageBitmap(null);
                holder.diagnoseText.setText(element.getDiagnoseText(context));
                linearLayout.setOnClickListener(new ExpandClickListener(holder, 0));
            } else {
                holder.arrowImage.setRotation(0);
                imageLayout.setVisibility(View.GONE);
                holder.diagnoseLayout.setVisibility(View.GONE);
                linearLayout.setOnClickListener(new ExpandClickListener(holder, 1));
                if (fibresRegion == null) {
                    holder.graphicImage.setImageResource(R.drawable.no_image_icon);
                    holder.graphicImage.setOnClickListener(null);
                } else {
                    // The fibre areas are outlined on the page image with source 128, in green if
                    // the element status is above 0 and red otherwise.
                    Bitmap fibresImage = drawRegions(element.areas, fibresRegion, element.status);
                    if (fibresImage != null) {
                        ImageLoader.load(context, fibresImage, holder.graphicImage);
                        holder.graphicImage.setOnClickListener(new GroupCheckListener(this, element, row, 0));
                    }
                }
            }

            // The status icon is set directly from getResId, so unlike setStatusIcon it is never
            // hidden.
            holder.statusImage.setImageResource(getResId(element.status));

            int[] rgb = element.rgb;
            // rgb must have at least three entries. Color.rgb packs them as red, green and blue
            // with full opacity.
            int colorInt = Color.rgb(rgb[0], rgb[1], rgb[2]);
            holder.colorView.setBackgroundColor(colorInt);
            return;
        }

        if (viewHolder instanceof GraphicsHolder) {
            GraphicsHolder holder = (GraphicsHolder) viewHolder;
            ImageView imageView = holder.image;
            // For graphic rows made by buildRow, the row data is the list of areas. row.type holds
            // the code that decides which page image is used.
            List<ConfigSettings> linesList = (List<ConfigSettings>) item;
            ImageRegion region = null;

            int fieldType;

            // Gives the same code-to-source mapping as loadGraphic: 100103006 maps to 128,
            // 100103007 to 24, and anything else to 6.
            switch (viewType) {
                case 100103006:
                    fieldType = 128;
                    break;
                case 100103007:
                    fieldType = 24;
                    break;
                default:
                    fieldType = 6;
                    break;
            }

            if (ScanStateHelper.getCurrentDocument() != null) {
                region = ScanStateHelper.getCurrentDocument().findImage(207, 1, groupId, fieldType);
            }

            // A missing document, a missing page image or an image that cannot be decoded all show
            // the placeholder with no click action.
            if (region == null) {
                imageView.setImageResource(R.drawable.no_image_icon);
                imageView.setOnClickListener(null);
                return;
            }
            // row.result is the group result that buildRow copied, so the outline colour follows
            // the group's result.
            Bitmap annotatedRegion = drawRegions(linesList, region, row.result);

            if (annotatedRegion == null) {
                imageView.setImageResource(R.drawable.no_image_icon);
                imageView.setOnClickListener(null);
                return;
            }
            ImageLoader.load(context, annotatedRegion, imageView);
            imageView.setOnClickListener(
                    new ShowImageClickListener(this, region, row, linesList, 1)
            );
            return;
        }

        if (viewHolder instanceof OcrHolder) {
            OcrHolder holder = (OcrHolder) viewHolder;
            TextResultElement ocrElement = (TextResultElement) trackedItem.element;
            // Html.fromHtml turns the entity into a single em dash. It is shown for any value that
            // is null, empty or only whitespace.
            String placeholder = Html.fromHtml("&mdash;").toString();
            TextView ocrValueTv = holder.resultValueText;

            boolean hasCodePoint = false;

            String string = ocrElement.resultValue;
            if (string != null) {
                int length = string.length();
                int codePoint;
                // Steps by code point so that surrogate pairs are tested as one character. The
                // loop stops at the first non-whitespace character.
                for (int offset = 0; offset < length; offset += Character.charCount(codePoint)) {
                    codePoint = string.codePointAt(offset);
                    if (!Character.isWhitespace(codePoint)) {
                        hasCodePoint = true;
                        break;
                    }
                }
            }

            // Example: "  " shows the dash, while " A1" is shown as it is, including its leading
            // space.
            String validResultText = hasCodePoint ? ocrElement.resultValue : placeholder;
            ocrValueTv.setText(validResultText);

            TextView referenceValueTv = holder.referenceValueText;
            String reference = ocrElement.referenceValue;

            hasCodePoint = false;
            if (reference != null) {
                int length = reference.length();
                int codePoint;
                for (int offset = 0; offset < length; offset += Character.charCount(codePoint)) {
                    codePoint = reference.codePointAt(offset);
                    if (!Character.isWhitespace(codePoint)) {
                        hasCodePoint = true;
                        break;
                    }
                }
            }

            String validReferenceText = hasCodePoint ? ocrElement.referenceValue : placeholder;
            referenceValueTv.setText(validReferenceText);

            TextView etalonValueTv = holder.etalonValueText;

            int source = ocrElement.source;
            // Maps the source to a label: 3 gives the MRZ text, 102 RFID, 17 visual zone, 18
            // barcode, and any other value the literal "Unknown".
            etalonValueTv.setText(source != 3
                    ? source != 102
                    ? source != 17
                    ? source != 18
                    ? "Unknown"
                    : context.getString(R.string.strBarcode)
                    : context.getString(R.string.strVisualZone)
                    : context.getString(R.string.strRFID)
                    : context.getString(R.string.strMRZ));

            holder.diagnoseText.setText(ocrElement.getDiagnoseText(context));

            // The OCR row's graphic is drawn from the element's own area, through buildRow and
            // loadGraphic, on the page image chosen by its group type and light type.
            loadGraphic(buildRow(trackedItem.group, ocrElement), holder.graphicImage);
            setStatusIcon(holder.statusImage, ocrElement);
            setElementTitle(holder.elementTypeText, ocrElement);

            // The diagnose section shows only when the status is not 1 and needsDetail is false.
            // The expandable part and the arrow follow the status alone.
            holder.diagnoseLayout.setVisibility(ocrElement.status != 1 && !needsDetail(ocrElement) ? View.VISIBLE : View.GONE);

            holder.expandableLayout.setVisibility(ocrElement.status == 1 ? View.GONE : View.VISIBLE);
            holder.arrowImage.setRotation(ocrElement.status == 1 ? 0f : 90f);
        }
    }

    /**
     * Opens the image dialog with the given entries, starting at selectedIndex, using this
     * adapter's context.
     */
    public final void showResults(ArrayList<DialogImage> items, int selectedIndex) {
        Dialogs dialogs = new Dialogs(0);
        dialogs.images = items;
        dialogs.selectedIndex = selectedIndex;
        dialogs.create(context).show();
    }

    public final void showImageDialog(ImageRegion region, int selectedIndex, int result, List<ConfigSettings> areaList) {
        DialogImage singleImageDialog = new DialogImage();
        singleImageDialog.title = context.getString(R.string.strImage);
        // The outline colour uses the same rule as drawRegions: green if the result is above 0,
        // red otherwise.
        singleImageDialog.color = this.context.getResources().getColor(result > 0 ? R.color.reg_green_ok : R.color.reg_red_fail);

        // The areas are copied into the dialog's own list, so the caller's list is not shared. A
        // null areaList gives an empty list, so nothing is outlined.
        ArrayList<ConfigSettings> list = singleImageDialog.areas = new ArrayList<>();
        if (areaList != null) {
            list.addAll(areaList);
        }

        singleImageDialog.image = region;

        ArrayList<DialogImage> imageList = new ArrayList<>();
        imageList.add(singleImageDialog);

        showResults(imageList, selectedIndex);
    }

    public final Bitmap drawRegions(List<ConfigSettings> lineList, ImageRegion region, int group) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bitmap must be decoded as mutable, because a Canvas cannot be built over an
        // immutable bitmap.
        options.inMutable = true;

        Bitmap bitmap = BitmapFactory.decodeByteArray(region.getData(), 0, region.getData().length, options);

        // Returns null when the region's bytes do not decode to an image. Callers then show the
        // no-image placeholder.
        if (bitmap == null) {
            return null;
        }

        // A null or empty list returns the decoded image without drawing on it.
        if (lineList != null && lineList.size() != 0) {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            int statusColor = context.getResources().getColor(group > 0 ?
                    R.color.reg_green_ok : R.color.reg_red_fail);
            paint.setColor(statusColor);
            paint.setStyle(Paint.Style.STROKE);

            // Converts a 2 dp stroke to pixels for the current screen. For example, a density of
            // 3.0 gives a 6 px outline.
            float strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    this.context.getResources().getDisplayMetrics()
            );
            paint.setStrokeWidth(strokeWidth);

            // Each area is drawn as an unfilled rectangle at its left, top, right and bottom,
            // taken as pixel positions in the decoded image.
            for (ConfigSettings line : lineList) {
                canvas.drawRect(line.left, line.top, line.right, line.bottom, paint);
            }
        }
        return bitmap;
    }

    public final void setElementTitle(TextView tv, ConfigBase item) {
        // Text elements are titled by their field type through GeneralUtils, and the type switch
        // below is skipped.
        if (item instanceof TextResultElement) {
            String name = GeneralUtils.getFieldDisplayName(this.context, ((TextResultElement) item).fieldType);
            tv.setText(name);
            return;
        }
        int type = item.type;
        String title;
        // Without a context, the title is just the type number as text.
        if (this.context == null) {
            title = String.valueOf(type);
        } else {
            Context context = this.context;
            switch (type) {
                case -1:
                    title = context.getString(R.string.strNone);
                    break;
                case 0:
                    title = context.getString(R.string.strBlankElement);
                    break;
                case 1:
                    title = context.getString(R.string.strFillElement);
                    break;
                case 2:
                    title = context.getString(R.string.strPhotoElement);
                    break;
                case 3:
                    title = context.getString(R.string.strMRZ);
                    break;
                case 4:
                    title = context.getString(R.string.strFalseLuminescence);
                    break;
                case 5:
                    title = context.getString(R.string.strHoloSimple);
                    break;
                case 6:
                    title = context.getString(R.string.strHoloVerifyStatic);
                    break;
                case 7:
                    title = context.getString(R.string.strHoloVerifyMultiStatic);
                    break;
                case 8:
                    title = context.getString(R.string.strHoloVerifyDinamic);
                    break;
                case 9:
                    title = context.getString(R.string.strPatternNotInterrupted);
                    break;
                case 10:
                    title = context.getString(R.string.strPatternNotShifted);
                    break;
                case 11:
                    title = context.getString(R.string.strPatternSameColors);
                    break;
                case 12:
                    title = context.getString(R.string.strPatternIRInvisible);
                    break;
                case 13:
                    title = context.getString(R.string.strPhotoSizeCheck);
                    break;
                case 14:
                    title = context.getString(R.string.strPortraitVSGhost);
                    break;
                case 15:
                    title = context.getString(R.string.strPortraitVSRFID);
                    break;
                case 17:
                    title = context.getString(R.string.strBarcode);
                    break;
                case 18:
                    title = context.getString(R.string.strPatternDifferentLinesThickness);
                    break;
                case 19:
                    title = context.getString(R.string.strPortraitVSCamera);
                    break;
                case 20:
                    title = context.getString(R.string.strRFIDVSCamera);
                    break;
                case 21:
                    title = context.getString(R.string.strGhostPortrait);
                    break;
                // Types 21 and 22 both use the ghost portrait title.
                case 22:
                    title = context.getString(R.string.strGhostPortrait);
                    break;
                case 23:
                    title = context.getString(R.string.strElement);
                    break;
                case 25:
                    title = context.getString(R.string.strPhotoColor);
                    break;
                case 26:
                    title = context.getString(R.string.strPhotoShape);
                    break;
                case 27:
                    title = context.getString(R.string.strPhotoCorners);
                    break;
                case 28:
                    title = context.getString(R.string.strOCRText);
                    break;
                case 29:
                    title = context.getString(R.string.strPortraitExtVSVisual);
                    break;
                case 30:
                    title = context.getString(R.string.strPortraitExtVSRFID);
                    break;
                case 31:
                    title = context.getString(R.string.strPortraitExtVSLive);
                    break;
                case 32:
                    title = context.getString(R.string.strPortraitDepth);
                    break;
                case 33:
                    title = context.getString(R.string.strMicroText);
                    break;
                case 34:
                    title = context.getString(R.string.strFluorescentObject);
                    break;
                case 35:
                    title = context.getString(R.string.strLandmarks);
                    break;
                case 36:
                    title = context.getString(R.string.strFacePresence);
                    break;
                case 38:
                    title = context.getString(R.string.strFaceAbsence);
                    break;
                case 39:
                    title = context.getString(R.string.strLivenessScreenCapture);
                    break;
                case 40:
                    title = context.getString(R.string.strElectronicDevice);
                    break;
                case 41:
                    title = context.getString(R.string.strOVI);
                    break;
                case 42:
                    title = context.getString(R.string.strBarcodeSizeCheck);
                    break;
                case 43:
                    title = context.getString(R.string.strLasInk);
                    break;
                case 44:
                    title = context.getString(R.string.strMLI);
                    break;
                case 45:
                    title = context.getString(R.string.strBarcodeBackground);
                    break;
                case 46:
                    title = context.getString(R.string.SecurityFeatureType_Portrait_Comparison_vsBarcode);
                    break;
                case 47:
                    title = context.getString(R.string.SecurityFeatureType_Portrait_Comparison_RFIDvsBarcode);
                    break;
                case 48:
                    title = context.getString(R.string.SecurityFeatureType_Portrait_Comparison_ExtvsBarcode);
                    break;
                case 49:
                    title = context.getString(R.string.SecurityFeatureType_Portrait_Comparison_BarcodevsCamera);
                    break;
                case 50:
                    title = context.getString(R.string.SecurityFeatureType_CheckDigitalSignature);
                    break;
                case 51:
                    title = context.getString(R.string.SecurityFeatureType_ContactChipClassification);
                    break;
                case 52:
                    title = context.getString(R.string.SecurityFeatureType_HeadPositionCheck);
                    break;
                case 53:
                    title = context.getString(R.string.SecurityFeatureType_Liveness_BlackAndWhiteCopyCheck);
                    break;
                case 54:
                    title = context.getString(R.string.SecurityFeatureType_Liveness_Dynaprint);
                    break;
                case 55:
                    title = context.getString(R.string.SecurityFeatureType_Liveness_GeometryCheck);
                    break;
                case 56:
                    title = context.getString(R.string.SecurityFeatureType_Age_Check);
                    break;
                case 57:
                    title = context.getString(R.string.SecurityFeatureType_Sex_Check);
                    break;
                case 58:
                    title = context.getString(R.string.SecurityFeatureType_Portrait_Comparison_RFIDvsGhost);
                    break;
                case 59:
                    title = context.getString(R.string.SecurityFeatureType_Portrait_Comparison_BarcodevsGhost);
                    break;
                case 60:
                    title = context.getString(R.string.SecurityFeatureType_Portrait_Comparison_GhostvsLive);
                    break;
                case 61:
                    title = context.getString(R.string.SecurityFeatureType_Portrait_Comparison_ExtvsGhost);
                    break;
                case 62:
                    title = context.getString(R.string.SecurityFeatureType_SignaturePresence);
                    break;
                case 63:
                    title = context.getString(R.string.SecurityFeatureType_DamageCheck);
                    break;
                default:
                    // Any unlisted type, for example 64, shows the strElement text, a space, then
                    // "64".
                    title = String.format("%s %d", context.getString(R.string.strElement), Integer.valueOf(item.type));
                    break;
            }
        }
        tv.setText(title);
    }

    /**
     * Renders a row made by buildRow into imageView. It chooses the page image from row.type,
     * outlines the areas in row.data coloured by row.result, and makes the image clickable.
     */
    public final void loadGraphic(ListRow row, ImageView imageView) {
        int authenticity;
        List<ConfigSettings> lineList = (List<ConfigSettings>) row.data;

        // Example: a row with type 100103007 looks up the image with source 24. A row with
        // 100103005 falls through to 6.
        switch (row.type) {
            case 100103006: {
                authenticity = 128;
                break;
            }
            case 100103007: {
                authenticity = 24;
                break;
            }
            default: {
                authenticity = 6;
            }
        }

        // Checks for a current document before calling findImage. If there is none, the row is
        // treated like a missing image.
        ImageRegion region = ScanStateHelper.getCurrentDocument() != null
                ? ScanStateHelper.getCurrentDocument().findImage(207, 1, row.pageIndex, authenticity)
                : null;
        if (region == null) {
            imageView.setImageResource(R.drawable.no_image_icon);
            imageView.setOnClickListener(null);
            return;
        }
        // drawRegions returns null only if the page bytes cannot be decoded. Both the decode
        // failure and the missing region leave the placeholder with no click action.
        Bitmap bitmap = drawRegions(lineList, region, row.result);
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.no_image_icon);
            imageView.setOnClickListener(null);
            return;
        }
        ImageLoader.load(this.context, bitmap, imageView);
        // The listener receives the page region, the row and the areas, so a click can open the
        // full page with the same outlines.
        imageView.setOnClickListener(new ShowImageClickListener(this, region, row, lineList, 0));
    }
}
