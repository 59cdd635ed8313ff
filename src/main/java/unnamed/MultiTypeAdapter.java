/*
 * Feeds a RecyclerView from one list, and the constructor fixes what that list holds: about rows,
 * check-status rows, document result fields or menu rows. getItemViewType maps each item's class
 * to a small code. onCreateViewHolder turns that code, or for result fields only the mode, into an
 * inflated holder, and onBindViewHolder casts the holder back and fills it. Result-field mode does
 * the most here: it titles each field with an optional language name, picks which source value to
 * show, colours it by status, and shows zone rows, comparison rows and an expandable area.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

/**
 * All four overridden methods switch on viewType first, so the holder class made in
 * onCreateViewHolder for a mode must match the cast in onBindViewHolder for that mode. Adding a
 * mode means extending all four switches together.
 */
public final class MultiTypeAdapter extends BaseRecyclerAdapter {

    /**
     * Static, so one value is shared by every instance. Only the Context constructor assigns it,
     * and until one instance has been built that way it is null. Result-field binding reads it to
     * decide whether the MRZ and barcode rows get a ZoneClickListener.
     */
    public static SharedPreferences prefs;

    /**
     * Backing list read by position. For the Context constructor it holds ResultRow objects built
     * there. The other constructors keep the caller's list object itself, so later changes the
     * caller makes to that list are seen on the next bind.
     */
    public final List items;

    /**
     * Fixed mode that never changes after construction: 0 binds AboutHolder rows, 1
     * StatusListHolder rows, 2 ResultFieldViewHolder rows, and any other value MenuHolder rows.
     */
    public final int viewType;

    /**
     * Stores the given list itself as items, not a copy, and takes the mode from the caller. Modes
     * 0 to 2 later cast items to ArrayList, and that cast holds because the parameter already is
     * one.
     */
    public MultiTypeAdapter(ArrayList list, int viewType) {
        this.viewType = viewType;
        this.items = list;
    }

    /**
     * Menu mode: the value 3 falls into the default branch of every switch, so items must hold
     * AboutItem objects whose classes getItemViewType recognises for that branch.
     */
    public MultiTypeAdapter(List list) {
        this.viewType = 3;

        this.items = list;
    }

    /**
     * Result-field mode converts each ChipData into a new ResultRow and orders the rows so that
     * status-0 rows lead, keeping input order within each group. For statuses [1, 0, 2, 0] the
     * result is the second, fourth, first, then third entry. An empty list gives an empty adapter.
     */
    public MultiTypeAdapter(Context context, ArrayList list) {
        this.viewType = 2;
        // Mode 0 is Context.MODE_PRIVATE. The result replaces the static prefs for every instance,
        // not just this one.
        prefs = context.getSharedPreferences("preferences", 0);

        // Presized to the input count because each ChipData yields exactly one row.
        List cardFieldList = new ArrayList(list.size());

        // Rows with status 0 come first and start expanded
        ArrayList topFields = new ArrayList();
        // Collects every row whose status is not 0, whatever that status is. Two lists rather than
        // a sort keep the original order inside each group.
        ArrayList bottomFields = new ArrayList();

        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            ChipData chipData = (ChipData) iterator.next();
            // A fresh row per chip, so the expanded flag kept on it is separate from the ChipData
            // it came from.
            ResultRow field = new ResultRow();

            int status = chipData.status;
            // Only status-0 rows begin expanded. All others begin collapsed and show just their
            // main row.
            field.expanded = status == 0;

            field.fieldType = chipData.fieldType;

            field.status = status;
            field.lcid = chipData.lcid;
            // Assigns the same list reference, so the row and the chip share one values list,
            // which the bind loop iterates.
            field.values = chipData.values;

            if (status == 0) {
                topFields.add(field);
            } else {
                bottomFields.add(field);
            }
        }

        // Top group first, then the rest. This is the order that adapter positions refer to.
        cardFieldList.addAll(topFields);
        cardFieldList.addAll(bottomFields);

        // For this constructor, items holds only ResultRow objects owned by this adapter.
        this.items = cardFieldList;
    }

    /**
     * Modes 0 to 2 cast to ArrayList before sizing. Only the List constructor can hand in another
     * list type, and it sets mode 3, which reaches the default branch without a cast.
     */
    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0, 1, 2 -> {
                return ((ArrayList) items).size();
            }

            default -> {
                return items.size();
            }
        }
    }

    /**
     * Returns the code that onCreateViewHolder switches on. Within each mode the instanceof checks
     * run in order and the first match wins, so a class extending one listed earlier takes the
     * earlier code. An unrecognised class yields -1, which onCreateViewHolder sends to its default
     * layout for that mode.
     */
    @Override
    public int getItemViewType(int position) {
        switch (viewType) {
            case 0 -> {
                AboutItem item = (AboutItem) ((ArrayList) items).get(position);

                // About mode: HeaderItem 0, ActionItem 1, EmptyTaskHelper 2 (inflated as a Space),
                // LinkItem 3 (a name and value row) and TextItem 4 (a description row).
                return item instanceof HeaderItem ? 0
                        : item instanceof EmptyTaskHelper ? 2
                        : item instanceof ActionItem ? 1
                        : item instanceof LinkItem ? 3
                        : item instanceof TextItem ? 4
                        : -1;
            }

            case 1 -> {
                AboutItem item = (AboutItem) ((ArrayList) items).get(position);

                // Status mode uses the same 0 to 2 codes and gives ItemData 3, which becomes the
                // row holding failed, name and success views.
                return item instanceof HeaderItem ? 0
                        : item instanceof EmptyTaskHelper ? 2
                        : item instanceof ActionItem ? 1
                        : item instanceof ItemData ? 3
                        : -1;
            }

            case 3 -> {
                AboutItem item = (AboutItem) items.get(position);

                // Menu mode: MenuItemData is 3 and gets the rv_menu_item layout with arrow, icon
                // and title.
                return item instanceof HeaderItem ? 0
                        : item instanceof EmptyTaskHelper ? 2
                        : item instanceof ActionItem ? 1
                        : item instanceof MenuItemData ? 3
                        : -1;
            }

            // Mode 2 and any unlisted mode defer to the base class. For mode 2 onCreateViewHolder
            // ignores the code anyway, so every result row gets the same layout.
            default -> {
                return super.getItemViewType(position);
            }
        }
    }

    /**
     * Casts the holder to the type that onCreateViewHolder made for the same mode. Modes 0, 1 and
     * the menu mode delegate to the holder's bind, while mode 2 fills the result layout inline
     * here.
     */
    @Override
    public final void onBindViewHolder(ViewHolder2 viewHolder, int position) {
        int type = viewType;

        switch (type) {
            case 0 -> {
                ((AboutHolder) viewHolder).bind((AboutItem)
                        ((ArrayList) items).get(position));
            }

            case 1 -> {
                ((StatusListHolder) viewHolder).bind((AboutItem)
                        ((ArrayList) items).get(position));
            }

            // Mode 2 binding. Holders are recycled with the view state of their previous row, so
            // the visibility of rows and containers is set explicitly in both directions below
            // rather than only showing what is present.
            case 2 -> {
                ResultFieldViewHolder fieldViewHolder =
                        (ResultFieldViewHolder) viewHolder;

                ResultRow displayField = (ResultRow)
                        ((ArrayList) items).get(position);

                // The colours come from the holder. Status 1 uses the valid colour, status 2 the
                // neutral colour, and any other status, including 0, the invalid colour. The
                // neutral colour also marks placeholder dashes.
                int invalidTextColor = fieldViewHolder.invalidColor;
                int validTextColor = fieldViewHolder.validColor;
                int neutralTextColor = fieldViewHolder.neutralColor;

                ResultFieldBinding resultBinding =
                        fieldViewHolder.binding;

                // Used only to reach a Context for string lookups and the title.
                View itemView = resultBinding.root;

                RelativeLayout fieldsContainer =
                        resultBinding.expandedContainer;

                // One comparison row per pair of zones. Each is shown only when both of its zones
                // have a value, and its icon ends up set by whichever of the two zone blocks runs
                // later.
                FieldRowBinding barcodeVisualRow = resultBinding.barcodeVisualCompare;
                FieldRowBinding barcodeRfidRow = resultBinding.barcodeRfidCompare;
                FieldRowBinding rfidVisualRow = resultBinding.rfidVisualCompare;
                FieldRowBinding mrzRfidRow = resultBinding.mrzRfidCompare;
                FieldRowBinding mrzBarcodeRow = resultBinding.mrzBarcodeCompare;
                FieldRowBinding mrzVisualRow = resultBinding.mrzVisualCompare;

                // mainRow carries the chosen value, and mrzRow and barcodeRow carry those sources'
                // values. RFID and visual values go into containers that bindSourceRows fills.
                ZoneRowBinding barcodeRow = resultBinding.barcodeRow;
                ZoneRowBinding mrzRow = resultBinding.mrzRow;
                ZoneRowBinding mainRow = resultBinding.mainRow;

                Context context = itemView.getContext();

                // The base title comes from the field type alone. A language suffix is added only
                // for an lcid above 0 that is not 9999, so 0, negative ids and 9999 keep the bare
                // title.
                String resolvedTitle = GeneralUtils
                        .getFieldDisplayName(context, displayField.fieldType);

                int lcid = displayField.lcid;
                if (lcid > 0 && lcid != 9999) {
                    // The builder starts as the title plus " (". appendSuffix is then handed that
                    // builder, the language name and ")", and its result replaces the title. For
                    // lcid 1049 the name passed in is the strRussian text.
                    StringBuilder builder = StringHelper.builderOf(resolvedTitle, " (");
                    int languageId = displayField.lcid;
                    // Stays empty when context is null or the id has no case, and the suffix call
                    // below still runs with that empty name.
                    String languageName = "";
                    if (context != null) {
                        com.ralnevio.documentreader.api.ReaderFacade.instance();
                        // Maps each numeric id to one localized string resource. Some ids at 10000
                        // and above select bank-card and other non-language labels, so the suffix
                        // is not always a language. Adding an id means adding one case.
                        switch (languageId) {
                            case 1120 -> languageName = StringHelper.getString(context, R.string.strKashmiri);
                            case 1121 -> languageName = StringHelper.getString(context, R.string.strNepali);
                            case 2057 -> languageName = StringHelper.getString(context, R.string.strEnglish_united_kingdom);
                            case 2058 -> languageName = StringHelper.getString(context, R.string.strSpanish_mexico);
                            case 2067 -> languageName = StringHelper.getString(context, R.string.strDutch_belgium);
                            case 2068 -> languageName = StringHelper.getString(context, R.string.Norwegian_nynorsk);
                            case 3081 -> languageName = StringHelper.getString(context, R.string.strEnglish_australia);
                            case 3082 -> languageName = StringHelper.getString(context, R.string.strSpanish_international_sort);
                            case 4096 -> languageName = StringHelper.getString(context, R.string.strArabic_world);
                            case 4097 -> languageName = StringHelper.getString(context, R.string.strArabic_libya);
                            case 0 -> languageName = StringHelper.getString(context, R.string.strLatin);
                            case 1025 -> languageName = StringHelper.getString(context, R.string.strArabic_saudi_arabia);
                            case 1026 -> languageName = StringHelper.getString(context, R.string.strBulgarian);
                            case 1027 -> languageName = StringHelper.getString(context, R.string.strCatalan);
                            case 1028 -> languageName = StringHelper.getString(context, R.string.strChinese_taiwan);
                            case 1029 -> languageName = StringHelper.getString(context, R.string.strCzech);
                            case 1030 -> languageName = StringHelper.getString(context, R.string.strDanish);
                            case 1031 -> languageName = StringHelper.getString(context, R.string.strGerman_germany);
                            case 1032 -> languageName = StringHelper.getString(context, R.string.strGreek);
                            case 1033 -> languageName = StringHelper.getString(context, R.string.strEnglish_united_states);
                            case 1034 -> languageName = StringHelper.getString(context, R.string.strSpanish_traditional_sort);
                            case 1035 -> languageName = StringHelper.getString(context, R.string.strFinnish);
                            case 1036 -> languageName = StringHelper.getString(context, R.string.strFrench_france);
                            case 1037 -> languageName = StringHelper.getString(context, R.string.strHebrew);
                            case 1038 -> languageName = StringHelper.getString(context, R.string.strHungarian);
                            case 1039 -> languageName = StringHelper.getString(context, R.string.strIcelandic);
                            case 1040 -> languageName = StringHelper.getString(context, R.string.strItalian_italy);
                            case 1041 -> languageName = StringHelper.getString(context, R.string.strJapanese);
                            case 1042 -> languageName = StringHelper.getString(context, R.string.strKorean);
                            case 1043 -> languageName = StringHelper.getString(context, R.string.strDutch_netherlands);
                            case 1044 -> languageName = StringHelper.getString(context, R.string.strNorwegian_bokmal);
                            case 1045 -> languageName = StringHelper.getString(context, R.string.strPolish);
                            case 1046 -> languageName = StringHelper.getString(context, R.string.strPortuguese_brazil);
                            case 1047 -> languageName = StringHelper.getString(context, R.string.strRhaeto_romanic);
                            case 1048 -> languageName = StringHelper.getString(context, R.string.strRomanian);
                            case 1049 -> languageName = StringHelper.getString(context, R.string.strRussian);
                            case 1050 -> languageName = StringHelper.getString(context, R.string.strCroatian);
                            case 1051 -> languageName = StringHelper.getString(context, R.string.strSlovak);
                            case 1052 -> languageName = StringHelper.getString(context, R.string.strAlbanian);
                            case 1053 -> languageName = StringHelper.getString(context, R.string.strSwedish);
                            case 1054 -> languageName = StringHelper.getString(context, R.string.strThai_thailand);
                            case 1055 -> languageName = StringHelper.getString(context, R.string.strTurkish);
                            case 1056 -> languageName = StringHelper.getString(context, R.string.strUrdu);
                            case 1057 -> languageName = StringHelper.getString(context, R.string.strIndonesian);
                            case 1058 -> languageName = StringHelper.getString(context, R.string.strUkrainian);
                            case 1059 -> languageName = StringHelper.getString(context, R.string.strBelarusian);
                            case 1060 -> languageName = StringHelper.getString(context, R.string.strSlovenian);
                            case 1061 -> languageName = StringHelper.getString(context, R.string.strEstonian);
                            case 1062 -> languageName = StringHelper.getString(context, R.string.strLatvian);
                            case 1063 -> languageName = StringHelper.getString(context, R.string.strLithuanian);
                            case 1064 -> languageName = StringHelper.getString(context, R.string.strTajik_cyrillic);
                            case 1065 -> languageName = StringHelper.getString(context, R.string.strFarsi);
                            case 1066 -> languageName = StringHelper.getString(context, R.string.strVietnamese);
                            case 1067 -> languageName = StringHelper.getString(context, R.string.strArmenian);
                            case 1068 -> languageName = StringHelper.getString(context, R.string.strAzeri_latin);
                            case 1069 -> languageName = StringHelper.getString(context, R.string.strBasque);
                            case 1071 -> languageName = StringHelper.getString(context, R.string.strFyro_macedonian);
                            case 1118 -> languageName = StringHelper.getString(context, R.string.strAmharic);
                            case 1123 -> languageName = StringHelper.getString(context, R.string.strPashto);
                            case 1125 -> languageName = StringHelper.getString(context, R.string.strDivehi);
                            case 2049 -> languageName = StringHelper.getString(context, R.string.strArabic_iraq);
                            case 2052 -> languageName = StringHelper.getString(context, R.string.strChinese);
                            case 2055 -> languageName = StringHelper.getString(context, R.string.strGerman_switzerland);
                            case 2060 -> languageName = StringHelper.getString(context, R.string.strFrench_belgium);
                            case 2064 -> languageName = StringHelper.getString(context, R.string.strItalian_switzerland);
                            case 2070 -> languageName = StringHelper.getString(context, R.string.strPortuguese_portugal);
                            case 2074 -> languageName = StringHelper.getString(context, R.string.strSerbian_latin);
                            case 2077 -> languageName = StringHelper.getString(context, R.string.strSwedish_finland);
                            case 2092 -> languageName = StringHelper.getString(context, R.string.strAzeri_cyrillic);
                            case 2110 -> languageName = StringHelper.getString(context, R.string.strMalay_brunei_darussalam);
                            case 2115 -> languageName = StringHelper.getString(context, R.string.strUzbek_cyrillic);
                            case 2117 -> languageName = StringHelper.getString(context, R.string.strBengali);
                            case 2137 -> languageName = StringHelper.getString(context, R.string.strSindhi);
                            case 3073 -> languageName = StringHelper.getString(context, R.string.strArabic_egypt);
                            case 3076 -> languageName = StringHelper.getString(context, R.string.strChinese_hongkong_s_a_r);
                            case 3079 -> languageName = StringHelper.getString(context, R.string.strGerman_austria);
                            case 3084 -> languageName = StringHelper.getString(context, R.string.strFrench_canada);
                            case 3098 -> languageName = StringHelper.getString(context, R.string.strSerbian_cyrillic);
                            case 4100 -> languageName = StringHelper.getString(context, R.string.strChinese_singapore);
                            case 4103 -> languageName = StringHelper.getString(context, R.string.strGerman_luxembourg);
                            case 4105 -> languageName = StringHelper.getString(context, R.string.strEnglish_canada);
                            case 4106 -> languageName = StringHelper.getString(context, R.string.strSpanish_guatemala);
                            case 4108 -> languageName = StringHelper.getString(context, R.string.strFrench_switzerland);
                            case 5121 -> languageName = StringHelper.getString(context, R.string.strArabic_algeria);
                            case 5124 -> languageName = StringHelper.getString(context, R.string.strChinese_macao_s_a_r);
                            case 5127 -> languageName = StringHelper.getString(context, R.string.strGerman_liechtenstein);
                            case 5129 -> languageName = StringHelper.getString(context, R.string.strEnglish_new_zealand);
                            case 5130 -> languageName = StringHelper.getString(context, R.string.strSpanish_costa_rica);
                            case 5132 -> languageName = StringHelper.getString(context, R.string.strFrench_luxembourg);
                            case 6145 -> languageName = StringHelper.getString(context, R.string.strArabic_morocco);
                            case 6153 -> languageName = StringHelper.getString(context, R.string.strEnglish_ireland);
                            case 6154 -> languageName = StringHelper.getString(context, R.string.strSpanish_panama);
                            case 6156 -> languageName = StringHelper.getString(context, R.string.strFrench_monaco);
                            case 7169 -> languageName = StringHelper.getString(context, R.string.strArabic_tunisia);
                            case 7177 -> languageName = StringHelper.getString(context, R.string.strEnglish_south_africa);
                            case 7178 -> languageName = StringHelper.getString(context, R.string.strSpanish_dominican_republic);
                            case 8193 -> languageName = StringHelper.getString(context, R.string.strArabic_oman);
                            case 8201 -> languageName = StringHelper.getString(context, R.string.strEnglish_jamaica);
                            case 8202 -> languageName = StringHelper.getString(context, R.string.strSpanish_venezuela);
                            case 9217 -> languageName = StringHelper.getString(context, R.string.strArabic_yemen);
                            case 9225 -> languageName = StringHelper.getString(context, R.string.strEnglish_caribbean);
                            case 9226 -> languageName = StringHelper.getString(context, R.string.strSpanish_colombia);
                            case 10000 -> languageName = StringHelper.getString(context, R.string.strBank_card_number);
                            case 10001 -> languageName = StringHelper.getString(context, R.string.strBank_card_valid_thru);
                            case 10002 -> languageName = StringHelper.getString(context, R.string.strBank_card_name);
                            case 10003 -> languageName = StringHelper.getString(context, R.string.strBankCard);
                            case 10004 -> languageName = StringHelper.getString(context, R.string.strBankCardCvv2);
                            case 10011 -> languageName = StringHelper.getString(context, R.string.strAbkhazian_cyrillic);
                            case 10012 -> languageName = StringHelper.getString(context, R.string.strKarakalpakLatin);
                            case 10241 -> languageName = StringHelper.getString(context, R.string.strArabic_syria);
                            case 10249 -> languageName = StringHelper.getString(context, R.string.strEnglish_belize);
                            case 10250 -> languageName = StringHelper.getString(context, R.string.strSpanish_peru);
                            case 10560 -> languageName = StringHelper.getString(context, R.string.strUrduDetection);
                            case 11265 -> languageName = StringHelper.getString(context, R.string.strArabic_jordan);
                            case 11273 -> languageName = StringHelper.getString(context, R.string.strEnglish_trinidad);
                            case 11274 -> languageName = StringHelper.getString(context, R.string.strSpanish_argentina);
                            case 12289 -> languageName = StringHelper.getString(context, R.string.strArabicLebanon);
                            case 12297 -> languageName = StringHelper.getString(context, R.string.strEnglish_zimbabwe);
                            case 12298 -> languageName = StringHelper.getString(context, R.string.strSpanish_ecuador);
                            case 13313 -> languageName = StringHelper.getString(context, R.string.strArabic_Kuwait);
                            case 13321 -> languageName = StringHelper.getString(context, R.string.strEnglish_philippines);
                            case 13322 -> languageName = StringHelper.getString(context, R.string.strSpanish_chile);
                            case 14337 -> languageName = StringHelper.getString(context, R.string.strArabic_u_a_e);
                            case 14346 -> languageName = StringHelper.getString(context, R.string.strSpanish_uruguay);
                            case 15361 -> languageName = StringHelper.getString(context, R.string.strArabic_bahrain);
                            case 15370 -> languageName = StringHelper.getString(context, R.string.strSpanish_paraguay);
                            case 16385 -> languageName = StringHelper.getString(context, R.string.strArabic_qatar);
                            case 16394 -> languageName = StringHelper.getString(context, R.string.strSpanish_bolivia);
                            case 17418 -> languageName = StringHelper.getString(context, R.string.strSpanish_el_salvador);
                            case 18442 -> languageName = StringHelper.getString(context, R.string.strSpanish_honduras);
                            case 19466 -> languageName = StringHelper.getString(context, R.string.strSpanish_nicaragua);
                            case 20490 -> languageName = StringHelper.getString(context, R.string.strSpanish_puerto_rico);
                            case 50001 -> languageName = StringHelper.getString(context, R.string.strCtc_simplified);
                            case 50002 -> languageName = StringHelper.getString(context, R.string.strCtc_traditional);
                            case 1078 -> languageName = StringHelper.getString(context, R.string.strAfrikaans);
                            case 1079 -> languageName = StringHelper.getString(context, R.string.strGeorgian);
                            case 1080 -> languageName = StringHelper.getString(context, R.string.strFaeroese);
                            case 1081 -> languageName = StringHelper.getString(context, R.string.strHindi_india);
                            case 1082 -> languageName = StringHelper.getString(context, R.string.strMaltese);
                            case 1086 -> languageName = StringHelper.getString(context, R.string.strMalay_malaysia);
                            case 1087 -> languageName = StringHelper.getString(context, R.string.strKazakh);
                            case 1088 -> languageName = StringHelper.getString(context, R.string.strKyrgyz_cyrillic);
                            case 1089 -> languageName = StringHelper.getString(context, R.string.strSwahili);
                            case 1090 -> languageName = StringHelper.getString(context, R.string.strTurkmen);
                            case 1091 -> languageName = StringHelper.getString(context, R.string.strUzbek_latin);
                            case 1092 -> languageName = StringHelper.getString(context, R.string.strTatar);
                            case 1093 -> languageName = StringHelper.getString(context, R.string.strBengaliIndia);
                            case 1094 -> languageName = StringHelper.getString(context, R.string.strPunjabi);
                            case 1095 -> languageName = StringHelper.getString(context, R.string.strGujarati);
                            case 1096 -> languageName = StringHelper.getString(context, R.string.strOriya);
                            case 1097 -> languageName = StringHelper.getString(context, R.string.strTamil);
                            case 1098 -> languageName = StringHelper.getString(context, R.string.strTelugu);
                            case 1099 -> languageName = StringHelper.getString(context, R.string.strKannada);
                            case 1100 -> languageName = StringHelper.getString(context, R.string.strMalayalam);
                            case 1101 -> languageName = StringHelper.getString(context, R.string.strAssamese);
                            case 1102 -> languageName = StringHelper.getString(context, R.string.strMarathi);
                            case 1103 -> languageName = StringHelper.getString(context, R.string.strSanskrit);
                            case 1104 -> languageName = StringHelper.getString(context, R.string.strMongolian_cyrillic);
                            case 1107 -> languageName = StringHelper.getString(context, R.string.strKhmer);
                            case 1108 -> languageName = StringHelper.getString(context, R.string.strLao);
                            case 1109 -> languageName = StringHelper.getString(context, R.string.strBurmese);
                            case 1110 -> languageName = StringHelper.getString(context, R.string.strFalician);
                            case 1111 -> languageName = StringHelper.getString(context, R.string.strKonkani);
                            case 1113 -> languageName = StringHelper.getString(context, R.string.strSindhi_india);
                            case 1114 -> languageName = StringHelper.getString(context, R.string.strSyriac);
                            case 1115 -> languageName = StringHelper.getString(context, R.string.strSinhala);
                            // Unknown ids fall back to an empty name rather than failing.
                            default -> languageName = "";
                        }
                    }
                    // The new title is applied to mainRow only; the zone rows get no title here.
                    resolvedTitle = BuilderUtils.appendSuffix(builder, languageName, ")");
                }

                // Prefers the MRZ value, then RFID, then barcode, then the visual zone
                ResultField shownField = null;
                // Scans the field's values once. An MRZ value ends the scan at once. Otherwise
                // RFID beats barcode and barcode beats visual, and among values from the same
                // source the last one seen wins. For [visual, barcode, RFID] the pick moves
                // visual, barcode, RFID; for [RFID, barcode] it stays RFID. Other sources are
                // ignored, and an empty list leaves the pick null.
                try {
                    // If the list changes during iteration, the ConcurrentModificationException is
                    // swallowed and the candidate found so far is kept, which may be null.
                    Iterator iterator = displayField.values.iterator();
                    while (iterator.hasNext()) {
                        ResultField candidate = (ResultField) iterator.next();
                        int sourceType = candidate.sourceType;
                        if (sourceType == 3) {
                            shownField = candidate;
                            break;
                        }

                        if (sourceType == 102) {
                            shownField = candidate;
                        } else if (sourceType == 18) {
                            // A barcode value replaces anything except an RFID value already
                            // picked.
                            if (shownField == null || shownField.sourceType != 102) {
                                shownField = candidate;
                            }
                        } else if (sourceType == 17) {
                            // A visual value is taken only while nothing, or only another visual
                            // value, has been picked.
                            if (shownField == null
                                    || shownField.sourceType != 102 && shownField.sourceType != 18) {
                                shownField = candidate;
                            }
                        }
                    }
                } catch (ConcurrentModificationException ignored) {
                }

                // The field is hidden entirely only when no non-blank value was picked and status
                // is 2. A blank field with any other status still shows, with a dash, so its check
                // result stays visible.
                if (shownField != null && !shownField.value.trim().isEmpty()
                        || displayField.status != 2) {
                    String fieldValue;
                    int valueColor;

                    // Repeats the value test to tell the real-value case from the status-only
                    // case. Values are trimmed before display.
                    if (shownField != null && !shownField.value.trim().isEmpty()) {
                        fieldValue = shownField.value.trim();

                        int status = displayField.status;
                        valueColor = status == 2 ? neutralTextColor
                                : (status == 1 ? validTextColor : invalidTextColor);
                    } else {
                        // Html.fromHtml turns the &mdash; entity into an em dash, which serves as
                        // the empty placeholder and is shown in the neutral colour.
                        fieldValue = Html.fromHtml("&mdash;").toString();

                        valueColor = neutralTextColor;
                    }

                    // Both are made visible again because a recycled holder may come from a row
                    // that took the hidden branch below.
                    mainRow.root.setVisibility(View.VISIBLE);
                    resultBinding.contentLayout.setVisibility(View.VISIBLE);
                    mainRow.valueText.setTextColor(valueColor);
                    mainRow.setTitle(resolvedTitle);
                    mainRow.valueText.setText(fieldValue);

                    ImageView icon = mainRow.statusIcon;

                    int statusForIcon = displayField.status;

                    // Status 0 shows the fail icon, 1 the OK icon, and any other value the
                    // no-check icon.
                    icon.setImageResource(statusForIcon != 0 ?
                            (statusForIcon != 1 ?
                                    R.drawable.reg_icon_no_check_sml :
                                    R.drawable.reg_icon_check_ok_sml) :
                            R.drawable.reg_icon_check_fail_sml);

                    // The main row has fixed badges here. Zone rows set their badges through
                    // bindZoneEntry instead.
                    mainRow.primaryBadge.setVisibility(View.VISIBLE);
                    mainRow.secondaryBadge.setVisibility(View.GONE);

                    // A new FieldFlagView is attached on every bind, built around this holder.
                    mainRow.root.setOnClickListener(new FieldFlagView(13, fieldViewHolder));

                    boolean mrzFound;
                    // getField looks up this field's value from one source type. A null result
                    // means the field has no value from that source, and the matching rows are
                    // hidden in the visibility pass.
                    ResultField mrzField = displayField.getField(3);
                    if (mrzField != null) {
                        ChipData chip = mrzField.parent;
                        String mrzValue = mrzField.value;
                        ArrayList validities = chip.validities;
                        ArrayList comparisons = chip.comparisons;
                        // The zone's status icon comes from the chip's validity list for this
                        // source. This is separate from the field-level status that drives the
                        // colour.
                        int validityStatus = ScanStateHelper.findValidityStatus(validities, mrzField.sourceType);
                        int mrzColor;
                        // Same blank handling as the main row: a null or blank MRZ value shows the
                        // dash in neutral, and a real value takes the status colour.
                        if (mrzValue != null && !mrzValue.trim().isEmpty()) {
                            int status = displayField.status;
                            mrzColor = status == 2 ? neutralTextColor
                                    : (status == 1 ? validTextColor : invalidTextColor);
                        } else {
                            mrzValue = Html.fromHtml("&mdash;").toString();
                            mrzColor = neutralTextColor;
                        }

                        View mrzRoot = mrzRow.root;
                        mrzRow.valueText.setTextColor(mrzColor);
                        mrzRoot.setVisibility(View.VISIBLE);
                        mrzRow.valueText.setText(mrzValue);
                        mrzRow.statusIcon.setImageResource(ScanStateHelper.getCheckStatusIcon(validityStatus));
                        // Fills this row's badge views from the MRZ field through a static helper
                        // on ResultFieldViewHolder.
                        ResultFieldViewHolder.bindZoneEntry(mrzField, mrzRow.primaryBadge,
                                mrzRow.badgeIcon, mrzRow.badgeLabel);
                        // The metadata click listener is attached only when the shared prefs
                        // enable it. The MRZ row passes 0 and the barcode row below passes 1.
                        if (PreferenceUtils.isShowMetadata(prefs)) {
                            mrzRoot.setOnClickListener(new ZoneClickListener(fieldViewHolder, context, 0));
                        }

                        // Sets three comparison icons from the MRZ chip's comparisons against the
                        // visual, barcode and RFID sources. The blocks for those sources run later
                        // and set the same rows again from their own chips, so when both zones
                        // exist, the later block's icon is the one displayed.
                        mrzVisualRow.icon.setImageResource(ScanStateHelper.getCheckIcon(
                                ScanStateHelper.findComparisonStatus(mrzField.sourceType, 17, comparisons)));
                        mrzBarcodeRow.icon.setImageResource(ScanStateHelper.getCheckIcon(
                                ScanStateHelper.findComparisonStatus(mrzField.sourceType, 18, comparisons)));
                        mrzRfidRow.icon.setImageResource(ScanStateHelper.getCheckIcon(
                                ScanStateHelper.findComparisonStatus(mrzField.sourceType, 102, comparisons)));
                        // These found flags drive a single visibility pass after all four zone
                        // blocks, once every icon has been set.
                        mrzFound = true;
                    } else {
                        mrzFound = false;
                    }

                    boolean rfidFound;
                    // RFID values are not written into a ZoneRowBinding. bindSourceRows fills
                    // rfidContainer instead, labelled with the strRFID text.
                    ResultField rfidField = displayField.getField(102);
                    if (rfidField != null) {
                        ChipData chip = rfidField.parent;
                        fieldViewHolder.bindSourceRows(context, displayField, 102,
                                resultBinding.rfidContainer, context.getString(R.string.strRFID));
                        ArrayList comparisons = chip.comparisons;
                        // Overwrites mrzRfidRow, which the MRZ block set earlier, so for the MRZ
                        // and RFID pair the RFID chip's comparison decides the icon.
                        rfidVisualRow.icon.setImageResource(ScanStateHelper.getCheckIcon(
                                ScanStateHelper.findComparisonStatus(rfidField.sourceType, 17, comparisons)));
                        barcodeRfidRow.icon.setImageResource(ScanStateHelper.getCheckIcon(
                                ScanStateHelper.findComparisonStatus(rfidField.sourceType, 18, comparisons)));
                        mrzRfidRow.icon.setImageResource(ScanStateHelper.getCheckIcon(
                                ScanStateHelper.findComparisonStatus(rfidField.sourceType, 3, comparisons)));
                        rfidFound = true;
                    } else {
                        rfidFound = false;
                    }

                    boolean barcodeFound;
                    // Barcode handling mirrors the MRZ block: validity icon, blank-value dash,
                    // badge, and the prefs-gated listener.
                    ResultField barcodeField = displayField.getField(18);
                    if (barcodeField != null) {
                        ChipData chip = barcodeField.parent;
                        String barcodeValue = barcodeField.value;
                        ArrayList validities = chip.validities;
                        ArrayList comparisons = chip.comparisons;
                        // The validity lookup is keyed by the barcode source type within the
                        // barcode chip's own list.
                        int validityStatus = ScanStateHelper.findValidityStatus(validities, barcodeField.sourceType);
                        int barcodeColor;
                        if (barcodeValue != null && !barcodeValue.trim().isEmpty()) {
                            int status = displayField.status;
                            barcodeColor = status == 2 ? neutralTextColor
                                    : (status == 1 ? validTextColor : invalidTextColor);
                        } else {
                            barcodeValue = Html.fromHtml("&mdash;").toString();
                            barcodeColor = neutralTextColor;
                        }

                        View barcodeRoot = barcodeRow.root;
                        barcodeRow.valueText.setTextColor(barcodeColor);
                        barcodeRoot.setVisibility(View.VISIBLE);
                        barcodeRow.valueText.setText(barcodeValue);
                        barcodeRow.statusIcon.setImageResource(ScanStateHelper.getCheckStatusIcon(validityStatus));
                        ResultFieldViewHolder.bindZoneEntry(barcodeField, barcodeRow.primaryBadge,
                                barcodeRow.badgeIcon, barcodeRow.badgeLabel);
                        if (PreferenceUtils.isShowMetadata(prefs)) {
                            barcodeRoot.setOnClickListener(new ZoneClickListener(fieldViewHolder, context, 1));
                        }

                        barcodeVisualRow.icon.setImageResource(ScanStateHelper.getCheckIcon(
                                ScanStateHelper.findComparisonStatus(barcodeField.sourceType, 18, comparisons)));
                        // Overwrites the MRZ block's icon for the MRZ and barcode pair, and on the
                        // next call the RFID block's icon for the barcode and RFID pair.
                        mrzBarcodeRow.icon.setImageResource(ScanStateHelper.getCheckIcon(
                                ScanStateHelper.findComparisonStatus(barcodeField.sourceType, 3, comparisons)));
                        barcodeRfidRow.icon.setImageResource(ScanStateHelper.getCheckIcon(
                                ScanStateHelper.findComparisonStatus(barcodeField.sourceType, 102, comparisons)));
                        barcodeFound = true;
                    } else {
                        barcodeFound = false;
                    }

                    boolean visualFound;
                    // Visual values, like RFID values, go into a container through bindSourceRows
                    // with the visual-zone label. This block runs last.
                    ResultField visualField = displayField.getField(17);
                    if (visualField != null) {
                        ChipData chip = visualField.parent;
                        LinearLayout visualContainer = resultBinding.visualContainer;
                        String label = context.getString(R.string.strVisualZone);
                        fieldViewHolder.bindSourceRows(context, displayField, 17, visualContainer, label);
                        ArrayList comparisons = chip.comparisons;
                        // Because this block runs last, these three icons are final for every pair
                        // that involves the visual zone.
                        mrzVisualRow.icon.setImageResource(ScanStateHelper.getCheckIcon(
                                ScanStateHelper.findComparisonStatus(visualField.sourceType, 3, comparisons)));
                        barcodeVisualRow.icon.setImageResource(ScanStateHelper.getCheckIcon(
                                ScanStateHelper.findComparisonStatus(visualField.sourceType, 18, comparisons)));
                        rfidVisualRow.icon.setImageResource(ScanStateHelper.getCheckIcon(
                                ScanStateHelper.findComparisonStatus(visualField.sourceType, 102, comparisons)));
                        visualFound = true;
                    } else {
                        visualFound = false;
                    }

                    // Each zone shows only when it was found, and each comparison row only when
                    // both of its zones were found. With MRZ and barcode present but no RFID or
                    // visual value, exactly mrzRow, barcodeRow and mrzBarcodeRow appear among
                    // these ten views.
                    mrzRow.root.setVisibility(mrzFound ? View.VISIBLE : View.GONE);
                    barcodeRow.root.setVisibility(barcodeFound ? View.VISIBLE : View.GONE);
                    resultBinding.visualContainer.setVisibility(visualFound ? View.VISIBLE : View.GONE);
                    resultBinding.rfidContainer.setVisibility(rfidFound ? View.VISIBLE : View.GONE);
                    mrzRfidRow.root.setVisibility(mrzFound && rfidFound ? View.VISIBLE : View.GONE);
                    mrzBarcodeRow.root.setVisibility(mrzFound && barcodeFound ? View.VISIBLE : View.GONE);
                    mrzVisualRow.root.setVisibility(mrzFound && visualFound ? View.VISIBLE : View.GONE);
                    barcodeRfidRow.root.setVisibility(barcodeFound && rfidFound ? View.VISIBLE : View.GONE);
                    barcodeVisualRow.root.setVisibility(barcodeFound && visualFound ? View.VISIBLE : View.GONE);
                    rfidVisualRow.root.setVisibility(rfidFound && visualFound ? View.VISIBLE : View.GONE);

                    // The row's expanded flag decides whether the zone and comparison area is
                    // shown. The arrow turns 90 degrees when open and back to 0 when closed.
                    fieldsContainer.setVisibility(displayField.expanded ? View.VISIBLE : View.GONE);
                    mainRow.arrow.setRotation(displayField.expanded ? 90.0F : 0.0F);

                    // The divider pass reads child visibility, so it must run after the visibility
                    // pass above. It is skipped when the area is collapsed, since then nothing
                    // inside shows.
                    if (displayField.expanded) {
                        // Hide the divider of the last visible child only
                        boolean dividerHidden = false;
                        // Walks children from the end, so the first visible one found is the
                        // bottom one. For children [A visible, B visible, C gone], B's divider is
                        // hidden and A's and C's are shown. Children without a divider view are
                        // skipped and do not count.
                        for (int index = fieldsContainer.getChildCount() - 1; index >= 0; index--) {
                            View child = fieldsContainer.getChildAt(index);
                            View divider = child.findViewById(R.id.divider);
                            if (divider != null) {
                                if (!dividerHidden && child.getVisibility() == View.VISIBLE) {
                                    divider.setVisibility(View.GONE);
                                    dividerHidden = true;
                                } else {
                                    // Every other divider is made visible again, undoing a hide
                                    // left over from an earlier bind of this holder.
                                    divider.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    // A blank field with status 2 collapses to nothing. Only the main row and the
                    // content layout are hidden here.
                    mainRow.root.setVisibility(View.GONE);
                    resultBinding.contentLayout.setVisibility(View.GONE);
                }

                // Set on every bind in both branches, so the holder's listener refers to the field
                // and position currently bound. It also receives this adapter.
                fieldViewHolder.toggleListener = new FieldClickListener(this, displayField, position);
            }

            // Menu mode and any unlisted mode bind through MenuHolder. The cast fails if
            // onCreateViewHolder produced another holder type for that mode.
            default -> {
                ((MenuHolder) viewHolder).bind(
                        (AboutItem) items.get(position));
            }
        }
    }

    /**
     * Builds holders by mode and then by the code from getItemViewType. Layouts that are checked
     * by hand look up each required child, keeping missingId on the id being sought, so the
     * ErrorUtils.raise message names the lookup that failed.
     */
    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup parent, int itemViewType) {
        int i = this.viewType;

        switch (i) {
            case 0 -> {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                BaseItemHolder holder = null;

                // About mode: 1 is an action row, 2 a Space spacer, 3 a name and value row, 4 a
                // description row. Header 0, -1 and any other code reach the default.
                switch (itemViewType) {
                    case 1 -> {
                        ConstraintLayout layout = ListRowBinding.inflateAction(inflater, parent).root;
                        holder = new SimpleHolder(layout, 1);
                    }

                    case 2 -> {
                        Space space = (Space) SpaceBinding.inflate(inflater, parent).root;
                        holder = new SimpleHolder(space, 0);
                    }

                    case 3 -> {
                        View view = inflater.inflate(R.layout.rv_about_item, parent, false);
                        // Starts on name and moves to value only after name is found, so the
                        // message names whichever lookup failed.
                        int missingId = R.id.name;
                        TextView name = (TextView) ConstraintUtils.findChildViewById(view, R.id.name);
                        if (name != null) {
                            missingId = R.id.value;
                            AppCompatTextView value =
                                    (AppCompatTextView) ConstraintUtils.findChildViewById(view, R.id.value);
                            if (value != null) {
                                ConstraintLayout layout = (ConstraintLayout) view;
                                AboutItemBinding binding = new AboutItemBinding(layout, name, value);
                                return new AboutRowHolder(binding);
                            }
                        }
                        // Reached only when a child is missing, because the successful path
                        // returned above.
                        ErrorUtils.raise("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingId)));
                    }

                    // Requires only the description child. On success the holder reaches the
                    // shared return at the end of this branch.
                    case 4 -> {
                        View view = inflater.inflate(R.layout.rv_about_description, parent, false);
                        TextView description = (TextView) ConstraintUtils.findChildViewById(view, R.id.description);
                        if (description != null) {
                            ConstraintLayout layout = (ConstraintLayout) view;
                            AboutDescriptionBinding binding = new AboutDescriptionBinding(layout, description);
                            holder = new AboutRowHolder(binding);
                        } else {
                            ErrorUtils.raise("Missing required view with ID: "
                                    .concat(view.getResources().getResourceName(R.id.description)));
                        }
                    }

                    // The header code and unknown codes use the inflated description binding with
                    // the byte-argument AboutRowHolder constructor.
                    default -> {
                        AboutDescriptionBinding binding = AboutDescriptionBinding.inflate(inflater, parent);
                        holder = new AboutRowHolder(binding, (byte) 0);
                    }
                }
                return holder;
            }

            // Status mode: the same action and spacer codes as about mode with different holder
            // arguments, a check-status row for 3, and a header row for every other code.
            case 1 -> {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                BaseItemHolder holder = null;

                switch (itemViewType) {
                    case 1 -> {
                        ConstraintLayout layout = ListRowBinding.inflateAction(inflater, parent).root;
                        holder = new StatusSimpleHolder(layout, 2);
                    }

                    case 2 -> {
                        Space space = (Space) SpaceBinding.inflate(inflater, parent).root;
                        holder = new StatusSimpleHolder(space, 0);
                    }

                    case 3 -> {
                        View view = inflater.inflate(R.layout.rv_check_statuses_item, parent, false);
                        // Starts on name. A missing failed view switches it to failed, a missing
                        // name leaves it on name, and a missing success view switches it to
                        // success, so the message matches the failed lookup.
                        int missingId = R.id.name;
                        ImageView failed = (ImageView) ConstraintUtils.findChildViewById(view, R.id.failed);
                        if (failed != null) {
                            TextView name = (TextView) ConstraintUtils.findChildViewById(view, R.id.name);
                            if (name != null) {
                                missingId = R.id.success;
                                ImageView success = (ImageView) ConstraintUtils.findChildViewById(view, R.id.success);
                                if (success != null) {
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    RowViewsBinding binding = new RowViewsBinding(layout, failed, name, success);
                                    return new StatusItemHolder(binding);
                                }
                            }
                        } else {
                            missingId = R.id.failed;
                        }
                        ErrorUtils.raise("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingId)));
                    }

                    default -> {
                        ConstraintLayout layout = ListRowBinding.inflateHeader(inflater, parent).root;
                        holder = new StatusSimpleHolder(layout, 1);
                    }
                }
                return holder;
            }

            // Result mode ignores itemViewType: every row gets the same results layout, and
            // binding decides what shows.
            case 2 -> {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());

                // Inflates with a null parent and no attach, so the parent's layout parameters are
                // not applied to the root. BindingFactory.mapper builds the binding for this
                // layout id, and the result is cast to ResultFieldBinding.
                ResultFieldBinding resultBinding = (ResultFieldBinding) BindingFactory.mapper.createBinding(
                        inflater.inflate(R.layout.results_text_data_field_layout, null, false),
                        R.layout.results_text_data_field_layout);

                return new ResultFieldViewHolder(resultBinding);
            }

            // Menu mode and any mode not matched above: action 1, spacer 2, menu item 3,
            // subscription plan 4, promotion 5, a bare View 6, and a header for other codes.
            default -> {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                BaseItemHolder holder = null;

                switch (itemViewType) {
                    case 1 -> {
                        ConstraintLayout layout = ListRowBinding.inflateAction(inflater, parent).root;
                        holder = new MenuSimpleHolder(layout, 2);
                    }

                    case 2 -> {
                        Space space = (Space) SpaceBinding.inflate(inflater, parent).root;
                        holder = new MenuSimpleHolder(space, 0);
                    }

                    case 3 -> {
                        View view = inflater.inflate(R.layout.rv_menu_item, parent, false);
                        // Requires arrow, then icon, then title. The root must be a LinearLayout
                        // for the cast below.
                        int missingId = R.id.arrow;
                        ShapeableImageView arrow = (ShapeableImageView) ConstraintUtils.findChildViewById(view, R.id.arrow);
                        if (arrow != null) {
                            missingId = R.id.icon;
                            ShapeableImageView icon = (ShapeableImageView) ConstraintUtils.findChildViewById(view, R.id.icon);
                            if (icon != null) {
                                missingId = R.id.title;
                                MaterialTextView title = (MaterialTextView) ConstraintUtils.findChildViewById(view, R.id.title);
                                if (title != null) {
                                    LinearLayout layout = (LinearLayout) view;
                                    RowViewsBinding binding = new RowViewsBinding(layout, arrow, icon, title);
                                    holder = new MenuItemHolder(binding);
                                    // Leaves the inner switch so the holder reaches the common
                                    // return; without it, control would run into the error call
                                    // below.
                                    break;
                                }
                            }
                        }
                        ErrorUtils.raise("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingId)));
                    }

                    // Needs description and subscription_plan at the top level, label inside the
                    // plan view, then top and yourPlanLabel. missingId follows that order except
                    // for label, which reports its own id directly.
                    case 4 -> {
                        View view = inflater.inflate(R.layout.rv_menu_subscription_plan, parent, false);
                        int missingId = R.id.description;
                        TextView description = (TextView) ConstraintUtils.findChildViewById(view, R.id.description);
                        if (description != null) {
                            missingId = R.id.subscription_plan;
                            View planView = ConstraintUtils.findChildViewById(view, R.id.subscription_plan);
                            if (planView != null) {
                                // label is looked up inside planView rather than the row root, and
                                // its error message is built from planView's resources.
                                if ((TextView) ConstraintUtils.findChildViewById(planView, R.id.label) == null) {
                                    ErrorUtils.raise("Missing required view with ID: "
                                            .concat(planView.getResources().getResourceName(R.id.label)));
                                    break;
                                }
                                ConstraintLayout planLayout = (ConstraintLayout) planView;
                                SubscriptionBinding subscriptionView = new SubscriptionBinding();
                                missingId = R.id.top;
                                if ((ConstraintLayout) ConstraintUtils.findChildViewById(view, R.id.top) != null) {
                                    missingId = R.id.yourPlanLabel;
                                    if ((TextView) ConstraintUtils.findChildViewById(view, R.id.yourPlanLabel) != null) {
                                        ConstraintLayout layout = (ConstraintLayout) view;
                                        ListRowBinding binding = new ListRowBinding(layout, description, subscriptionView);
                                        holder = new MenuSimpleHolder(binding);
                                        break;
                                    }
                                }
                            }
                        }
                        ErrorUtils.raise("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingId)));
                    }

                    // The promotion row requires star, tv7DayTrial and tvUnlockUnlimitedSaves, but
                    // only the trial text goes into the binding.
                    case 5 -> {
                        View view = inflater.inflate(R.layout.rv_menu_subscription_promotion, parent, false);
                        int missingId = R.id.star;
                        if ((ImageView) ConstraintUtils.findChildViewById(view, R.id.star) != null) {
                            missingId = R.id.tv7DayTrial;
                            TextView trialText = (TextView) ConstraintUtils.findChildViewById(view, R.id.tv7DayTrial);
                            if (trialText != null) {
                                missingId = R.id.tvUnlockUnlimitedSaves;
                                if ((TextView) ConstraintUtils.findChildViewById(view, R.id.tvUnlockUnlimitedSaves) != null) {
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    ListRowBinding binding = new ListRowBinding(layout, trialText);
                                    holder = new MenuSimpleHolder(binding, (byte) 0);
                                    break;
                                }
                            }
                        }
                        ErrorUtils.raise("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingId)));
                    }

                    // Code 6 builds a plain View in code; no layout is inflated.
                    case 6 -> {
                        Context context = parent.getContext();
                        View view = new View(context);
                        holder = new MenuSimpleHolder(view, 1);
                    }

                    // The header code and unknown codes inflate MenuHeaderBinding and use
                    // MenuItemHolder, the same holder class as code 3.
                    default -> {
                        MenuHeaderBinding binding = MenuHeaderBinding.inflate(inflater, parent);
                        holder = new MenuItemHolder(binding);
                    }
                }
                // Single exit for holders set through a break or by normal completion of a case.
                // Branches that returned directly never reach it.
                return holder;
            }
        }
    }
}
