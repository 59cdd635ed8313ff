/*
 * Rebuilds objects from an Android Parcel for many unrelated types, with the type chosen by the
 * kind number fixed at construction. createFromParcel switches on kind and reads the stored values
 * in a fixed order, or through a tagged-field loop for kinds 22 to 28 and the default. newArray
 * switches on the same kind to size a typed array. Kinds 0 to 28 each have a branch, and any other
 * value takes the default in both methods.
 */
package unnamed;

import android.accounts.Account;
import android.content.Intent;
import android.content.IntentSender;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one kind. The same kind value picks both the object built by
 * createFromParcel and the array type from newArray, so the two switches must stay aligned case
 * for case.
 */
public final class ParcelCreator implements android.os.Parcelable.Creator {
    /**
     * Fixed at construction. Kinds 0 to 28 have their own branch, and every other value, negative
     * ones included, falls to the default branch of both switches.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * The plain branches read values in exactly the order the matching writer stored them, since
     * the parcel carries no field names; moving one read shifts every later value. Kinds 22 to 28
     * and the default read tagged fields instead, so field order inside the object does not matter
     * there and unknown tags are skipped.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                // The result code comes first, then an int flag. A nonzero flag means an Intent
                // follows; zero means none was written, and null is passed.
                int resultCode = parcel.readInt();
                return new IntentResult(parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : null, resultCode);
            }
            case 1:
                return new RecordState(parcel);
            case 2: {
                // The constructor consumes the superclass state first, so the checked flag is the
                // byte written right after that state.
                CheckableSavedState checkableState = new CheckableSavedState(parcel);
                checkableState.checked = parcel.readByte() != 0;
                return checkableState;
            }
            case 3:
                return new BackStackRecordData(parcel);
            case 4:
                return new BackStackData(parcel);
            case 5: {
                // The defaults set here are all replaced by the reads below, which must follow the
                // writer's order exactly.
                BadgeSavedState savedState = new BadgeSavedState(0);
                savedState.alpha = 255;
                savedState.number = -2;
                savedState.maxCharacterCount = -2;
                savedState.maxNumber = -2;
                savedState.visible = Boolean.TRUE;
                savedState.badgeResId = parcel.readInt();
                // readSerializable returns the boxed value or null, so each of these optional
                // colors and resource ids stays null when the writer stored null.
                savedState.backgroundColor = (Integer) parcel.readSerializable();
                savedState.badgeTextColor = (Integer) parcel.readSerializable();
                savedState.textAppearanceResId = (Integer) parcel.readSerializable();
                savedState.shapeAppearanceResId = (Integer) parcel.readSerializable();
                savedState.shapeAppearanceOverlayResId = (Integer) parcel.readSerializable();
                savedState.textShapeAppearanceResId = (Integer) parcel.readSerializable();
                savedState.textShapeAppearanceOverlayResId = (Integer) parcel.readSerializable();
                savedState.alpha = parcel.readInt();
                savedState.text = parcel.readString();
                savedState.number = parcel.readInt();
                savedState.maxCharacterCount = parcel.readInt();
                savedState.maxNumber = parcel.readInt();
                savedState.contentDescriptionForText = parcel.readString();
                savedState.contentDescriptionNumberless = parcel.readString();
                savedState.contentDescriptionQuantityStrings = parcel.readInt();
                savedState.badgeGravity = (Integer) parcel.readSerializable();
                savedState.horizontalPadding = (Integer) parcel.readSerializable();
                savedState.verticalPadding = (Integer) parcel.readSerializable();
                savedState.horizontalOffsetWithoutText = (Integer) parcel.readSerializable();
                savedState.verticalOffsetWithoutText = (Integer) parcel.readSerializable();
                savedState.horizontalOffsetWithText = (Integer) parcel.readSerializable();
                savedState.verticalOffsetWithText = (Integer) parcel.readSerializable();
                savedState.largeFontVerticalOffsetAdjustment = (Integer) parcel.readSerializable();
                savedState.additionalHorizontalOffset = (Integer) parcel.readSerializable();
                savedState.additionalVerticalOffset = (Integer) parcel.readSerializable();
                savedState.visible = (Boolean) parcel.readSerializable();
                // The locale also comes through Java serialization, so it can be null in the same
                // way.
                savedState.locale = (Locale) parcel.readSerializable();
                savedState.autoAdjustToBounds = (Boolean) parcel.readSerializable();
                savedState.fixedEdge = (Integer) parcel.readSerializable();
                return savedState;
            }
            case 6: {
                LaunchedInfo launchedInfo = new LaunchedInfo();
                launchedInfo.who = parcel.readString();
                launchedInfo.requestCode = parcel.readInt();
                return launchedInfo;
            }
            case 7: {
                // The two lists and the key are initialised and then replaced by reads in write
                // order: active keys, added keys, back stack array, index, key, state keys, back
                // stack states, launched infos.
                ManagerState managerState = new ManagerState();
                managerState.primaryNavKey = null;
                managerState.stateKeys = new ArrayList();
                managerState.backStackStates = new ArrayList();
                managerState.activeKeys = parcel.createStringArrayList();
                managerState.addedKeys = parcel.createStringArrayList();
                managerState.backStack = parcel.createTypedArray(BackStackRecordData.CREATOR);
                managerState.backStackIndex = parcel.readInt();
                managerState.primaryNavKey = parcel.readString();
                managerState.stateKeys = parcel.createStringArrayList();
                managerState.backStackStates = parcel.createTypedArrayList(BackStackData.CREATOR);
                managerState.launchedInfos = parcel.createTypedArrayList(LaunchedInfo.CREATOR);
                return managerState;
            }
            case 8:
                return new ComponentState(parcel);
            case 9: {
                // The IntentSender is required, and a null one ends in NullPointerException before
                // anything else is read. The fill-in Intent may be null, and the two trailing ints
                // are passed in the order they are read.
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                if (readParcelable != null) {
                    IntentSender intentSender = (IntentSender) readParcelable;
                    Parcelable readParcelable2 = parcel.readParcelable(Intent.class.getClassLoader());
                    return new SenderRequest(intentSender, (Intent) readParcelable2, parcel.readInt(), parcel.readInt());
                }
                throw new NullPointerException();
            }
            case 10: {
                LinearSavedState linearState = new LinearSavedState();
                linearState.anchorPosition = parcel.readInt();
                linearState.anchorOffset = parcel.readInt();
                // The boolean travels as an int, and only exactly 1 reads as true. Zero or any
                // other value gives false.
                linearState.anchorLayoutFromEnd = parcel.readInt() == 1;
                return linearState;
            }
            case 11: {
                IntegerSavedState integerState = new IntegerSavedState(parcel);
                // readValue resolves the value with this class's loader and yields null when null
                // was written, so value may be null.
                integerState.value = (Integer) parcel.readValue(IntegerSavedState.class.getClassLoader());
                return integerState;
            }
            case 12:
                return new ParcelledPayload(parcel);
            case 13: {
                PositionSavedState positionState = new PositionSavedState(parcel);
                positionState.position = parcel.readInt();
                return positionState;
            }
            case 14:
                return new ParcelImpl(parcel);
            case 15: {
                FractionSavedState fractionState = new FractionSavedState();
                fractionState.fraction = -1.0f;
                fractionState.fraction = parcel.readFloat();
                return fractionState;
            }
            case 16: {
                SpanItem spanItem = new SpanItem();
                spanItem.position = parcel.readInt();
                spanItem.gapDirection = parcel.readInt();
                spanItem.hasGapAfter = parcel.readInt() == 1;
                // A length of 0 or less means no array was written, so gapPerSpan is left
                // unassigned and nothing more is read for it. For example, length 3 allocates
                // int[3], and readIntArray fills it from the stored values.
                int size = parcel.readInt();
                if (size > 0) {
                    spanItem.gapPerSpan = new int[size];
                    parcel.readIntArray(spanItem.gapPerSpan);
                }
                return spanItem;
            }
            case 17: {
                SpanSavedState spanState = new SpanSavedState();
                spanState.anchorPosition = parcel.readInt();
                spanState.visibleAnchorPosition = parcel.readInt();
                // Each size is kept in the object even when it is zero. An array is allocated and
                // read only for a positive size, so the two optional arrays are read
                // independently.
                spanState.spanOffsetsSize = parcel.readInt();
                if (spanState.spanOffsetsSize > 0) {
                    spanState.spanOffsets = new int[spanState.spanOffsetsSize];
                    parcel.readIntArray(spanState.spanOffsets);
                }
                spanState.spanLookupSize = parcel.readInt();
                if (spanState.spanLookupSize > 0) {
                    spanState.spanLookup = new int[spanState.spanLookupSize];
                    parcel.readIntArray(spanState.spanLookup);
                }
                // These three flags use the same int encoding: only 1 means true.
                spanState.reverseLayout = parcel.readInt() == 1;
                spanState.anchorLayoutFromEnd = parcel.readInt() == 1;
                spanState.lastLayoutRtl = parcel.readInt() == 1;
                // The full-span items come back as a list read with SpanItem's class loader, so
                // its elements can be resolved to that type.
                spanState.fullSpanItems = parcel.readArrayList(SpanItem.class.getClassLoader());
                return spanState;
            }
            case 18: {
                // The camera id comes first, then two booleans stored as strings.
                // Boolean.parseBoolean gives true only for "true" in any letter case, so null or
                // any other text gives false.
                int readInt = parcel.readInt();
                boolean parseBoolean = Boolean.parseBoolean(parcel.readString());
                boolean parseBoolean2 = Boolean.parseBoolean(parcel.readString());
                CaptureConfigBuilder builder = new LivenessConfigBuilder();
                builder.cameraSwitchEnabled = parseBoolean;
                builder.closeButtonEnabled = parseBoolean2;
                builder.cameraId = readInt;
                builder.torchButtonEnabled = Boolean.parseBoolean(parcel.readString());
                builder.vibrateOnSteps = Boolean.parseBoolean(parcel.readString());
                // The activity class is carried by Java serialization.
                builder.activityClass = (Class) parcel.readSerializable();
                // Screen modes travel as a count followed by ordinals. Each ordinal indexes
                // ScreenMode.values(), so an ordinal out of range throws
                // ArrayIndexOutOfBoundsException and a negative count throws
                // NegativeArraySizeException. For example, count 2 with ordinals 1 and 0 yields
                // the second constant, then the first.
                int modeCount = parcel.readInt();
                int[] modeIndexes = new int[modeCount];
                parcel.readIntArray(modeIndexes);
                ScreenMode[] screenModes = new ScreenMode[modeCount];
                for (int i = 0; i < modeCount; i++) {
                    screenModes[i] = ScreenMode.values()[modeIndexes[i]];
                }
                builder.screenModes = screenModes;
                builder.copyrightEnabled = Boolean.parseBoolean(parcel.readString());
                int timeout = parcel.readInt();
                // -1 marks an unset timeout
                if (timeout != -1) {
                    builder.timeoutEnabled = true;
                    builder.timeout = timeout;
                }
                builder.timeoutEnabled = Boolean.parseBoolean(parcel.readString());
                builder.detectOcclusion = Boolean.parseBoolean(parcel.readString());
                builder.useCustomRotation = Boolean.parseBoolean(parcel.readString());
                // The custom rotation is read as an int whether or not the flag above is true, so
                // the writer must always store it.
                builder.customRotation = parcel.readInt();
                builder.secureScreen = Boolean.parseBoolean(parcel.readString());
                return builder.build();
            }
            case 19: {
                // The defaults of -1 and true are replaced by the reads that follow: two floats,
                // then two booleans stored as strings.
                SizeStateBuilder sizeBuilder = new SizeStateBuilder(parcel);
                sizeBuilder.width = -1.0f;
                sizeBuilder.height = -1.0f;
                sizeBuilder.adjustWidth = true;
                sizeBuilder.adjustHeight = true;
                sizeBuilder.width = parcel.readFloat();
                sizeBuilder.height = parcel.readFloat();
                sizeBuilder.adjustWidth = Boolean.parseBoolean(parcel.readString());
                sizeBuilder.adjustHeight = Boolean.parseBoolean(parcel.readString());
                return (ParcelableSizeState) sizeBuilder.build();
            }
            case 20: {
                // Defaults are set before reading: close enabled, recording process 1, no skipped
                // steps and liveness type 1. The reads below replace each one, except that the
                // attempt count may be left alone.
                LivenessConfigBuilder livenessBuilder = new LivenessConfigBuilder(parcel);
                livenessBuilder.closeEnabled = true;
                livenessBuilder.recordingProcess = 1;
                livenessBuilder.skipSteps = new LivenessStep[0];
                livenessBuilder.livenessType = 1;
                livenessBuilder.vibrateEnabled = Boolean.parseBoolean(parcel.readString());
                // The attempt count is applied only when positive. Zero or a negative value leaves
                // the builder's own attemptsCount.
                int attempts = parcel.readInt();
                if (attempts > 0) {
                    livenessBuilder.attemptsCount = attempts;
                }
                livenessBuilder.closeEnabled = Boolean.parseBoolean(parcel.readString());
                livenessBuilder.uiClass = (Class) parcel.readSerializable();
                // The recording process is stored as a constant name and mapped to a code:
                // ASYNCHRONOUS_UPLOAD is 1, SYNCHRONOUS_UPLOAD is 2 and NOT_UPLOAD is 3. An
                // unknown name goes to Failures.reportIllegal and a null name to
                // NullChecks.reportNull; each of those paths leaves code 0 if the call returns.
                String processName = parcel.readString();
                int recordingProcess;
                if (processName != null) {
                    if (processName.equals("ASYNCHRONOUS_UPLOAD")) {
                        recordingProcess = 1;
                    } else if (processName.equals("SYNCHRONOUS_UPLOAD")) {
                        recordingProcess = 2;
                    } else if (processName.equals("NOT_UPLOAD")) {
                        recordingProcess = 3;
                    } else {
                        Failures.reportIllegal("No enum constant com.ralnevio.facesdk.enums.RecordingProcess.".concat(processName));
                        recordingProcess = 0;
                    }
                } else {
                    NullChecks.reportNull("Name is null");
                    recordingProcess = 0;
                }
                livenessBuilder.recordingProcess = recordingProcess;
                livenessBuilder.tag = parcel.readString();
                // Skipped steps use the same count-plus-ordinals layout as the screen modes of
                // kind 18, here indexing LivenessStep.values().
                int stepCount = parcel.readInt();
                int[] stepIndexes = new int[stepCount];
                parcel.readIntArray(stepIndexes);
                LivenessStep[] steps = new LivenessStep[stepCount];
                for (int i = 0; i < stepCount; i++) {
                    steps[i] = LivenessStep.values()[stepIndexes[i]];
                }
                livenessBuilder.skipSteps = steps;
                // Type names map to ACTIVE 1 and PASSIVE 2. PASSIVE_WITH_BLINK keeps the starting
                // value 3 by failing every test. An unknown or null name is reported and gives 0.
                String typeName = parcel.readString();
                int livenessType = 3;
                if (typeName != null) {
                    if (typeName.equals("ACTIVE")) {
                        livenessType = 1;
                    } else if (typeName.equals("PASSIVE")) {
                        livenessType = 2;
                    } else if (!typeName.equals("PASSIVE_WITH_BLINK")) {
                        Failures.reportIllegal("No enum constant com.ralnevio.facesdk.enums.LivenessType.".concat(typeName));
                        livenessType = 0;
                    }
                } else {
                    NullChecks.reportNull("Name is null");
                    livenessType = 0;
                }
                livenessBuilder.livenessType = livenessType;
                // The metadata is optional JSON text. When it is null, the builder keeps whatever
                // metadata it already had.
                String metadataJson = parcel.readString();
                if (metadataJson != null) {
                    try {
                        livenessBuilder.metadata = new JSONObject(metadataJson);
                    } catch (JSONException e) {
                        // malformed metadata is ignored
                    }
                }
                return (LivenessConfig) livenessBuilder.build();
            }
            case 21:
                // Nothing is read from the parcel, because the parcel is not passed on; every
                // instance starts from a new empty IndexList.
                return new ParcelableIndex(new IndexList());
            case 22: {
                // This is the tagged layout. readObjectEnd gives the position where this object's
                // data stops, and the loop reads one int header per field until dataPosition
                // reaches that position. The char cast takes the low 16 bits of the header as the
                // field id. Any id not handled goes to skipField, so the cursor still moves past
                // it.
                int end = CoroutineConfig.readObjectEnd(parcel);
                // Fields absent from the parcel keep these defaults: version 0 and records null.
                int version = 0;
                ArrayList records = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        version = CoroutineConfig.readInt(parcel, header);
                    } else if (field != 2) {
                        CoroutineConfig.skipField(parcel, header);
                    } else {
                        records = CoroutineConfig.readTypedList(parcel, header, CallRecord.CREATOR);
                    }
                }
                // checkEnd runs against the same end position after the loop and before the object
                // is built.
                CoroutineConfig.checkEnd(parcel, end);
                return new CallRecordBatch(version, records);
            }
            case 23: {
                // This uses the same tagged loop as kind 22. Ids 1 and 2 are ints and id 3 is an
                // optional Intent; missing fields stay 0 or null.
                int end = CoroutineConfig.readObjectEnd(parcel);
                int versionCode = 0;
                int code = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        versionCode = CoroutineConfig.readInt(parcel, header);
                    } else if (field == 2) {
                        code = CoroutineConfig.readInt(parcel, header);
                    } else if (field != 3) {
                        CoroutineConfig.skipField(parcel, header);
                    } else {
                        intent = CoroutineConfig.readParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                CoroutineConfig.checkEnd(parcel, end);
                return new IntentStatus(versionCode, code, intent);
            }
            case 24: {
                // Twelve tagged fields, ids 1 to 12, map one for one onto the constructor
                // arguments in id order. Id 8 is read as a long, and any missing field stays null
                // or 0.
                int end = CoroutineConfig.readObjectEnd(parcel);
                int versionCode = 0;
                String id = null;
                String token = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                long expirationTime = 0;
                String obfuscatedId = null;
                ArrayList scopes = null;
                String idToken = null;
                String familyName = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = CoroutineConfig.readInt(parcel, header);
                            break;
                        case 2:
                            id = CoroutineConfig.readString(parcel, header);
                            break;
                        case 3:
                            token = CoroutineConfig.readString(parcel, header);
                            break;
                        case 4:
                            email = CoroutineConfig.readString(parcel, header);
                            break;
                        case 5:
                            displayName = CoroutineConfig.readString(parcel, header);
                            break;
                        case 6:
                            photoUrl = CoroutineConfig.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = CoroutineConfig.readString(parcel, header);
                            break;
                        case 8:
                            expirationTime = CoroutineConfig.readLong(parcel, header);
                            break;
                        case 9:
                            obfuscatedId = CoroutineConfig.readString(parcel, header);
                            break;
                        case 10:
                            scopes = CoroutineConfig.readTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            idToken = CoroutineConfig.readString(parcel, header);
                            break;
                        case 12:
                            familyName = CoroutineConfig.readString(parcel, header);
                            break;
                        default:
                            CoroutineConfig.skipField(parcel, header);
                            break;
                    }
                }
                CoroutineConfig.checkEnd(parcel, end);
                return new GoogleSignInAccount(versionCode, id, token, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedId, scopes, idToken, familyName);
            }
            case 25: {
                // The ids here are 1 for column names, 2 for cursor windows, 3 for the status
                // code, 4 for the bundle and 1000 for the version code. Any other id is skipped.
                int end = CoroutineConfig.readObjectEnd(parcel);
                int statusCode = 0;
                int versionCode = 0;
                String[] columns = null;
                CursorWindow[] cursorWindowArr = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Column names are read by hand. The size comes from the header, and size
                        // 0 means null. Otherwise the cursor is moved to start plus size after
                        // createStringArray, so the next header is read from the right place
                        // whatever the array read consumed.
                        int size = CoroutineConfig.readFieldSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            columns = null;
                        } else {
                            columns = parcel.createStringArray();
                            parcel.setDataPosition(dataPosition + size);
                        }
                    } else if (field == 2) {
                        cursorWindowArr = CoroutineConfig.readTypedArray(parcel, header, CursorWindow.CREATOR);
                    } else if (field == 3) {
                        statusCode = CoroutineConfig.readInt(parcel, header);
                    } else if (field == 4) {
                        bundle = CoroutineConfig.readBundle(parcel, header);
                    } else if (field != 1000) {
                        CoroutineConfig.skipField(parcel, header);
                    } else {
                        versionCode = CoroutineConfig.readInt(parcel, header);
                    }
                }
                CoroutineConfig.checkEnd(parcel, end);
                DataHolder dataHolder = new DataHolder(versionCode, columns, cursorWindowArr, statusCode, bundle);
                // After construction, m is filled with each string of l keyed to its position in
                // l. For example, entries a and b become a→0 and b→1.
                dataHolder.m = new Bundle();
                int length = dataHolder.l.length;
                for (int i = 0; i < length; i++) {
                    dataHolder.m.putInt(dataHolder.l[i], i);
                }
                // q gets one running offset per entry of n. Each entry starts at the current
                // total, and the total grows by getNumRows minus the overlap between the total and
                // that entry's getStartPosition. For example, windows starting at 0 with 10 rows
                // and at 10 with 5 rows give offsets 0 and 10 and a total of 15. If the second
                // window started at 8, the total would be 13.
                dataHolder.q = new int[dataHolder.n.length];
                int rowCount = 0;
                int windowCount = dataHolder.n.length;
                for (int i = 0; i < windowCount; i++) {
                    dataHolder.q[i] = rowCount;
                    rowCount += dataHolder.n[i].getNumRows() - (rowCount - dataHolder.n[i].getStartPosition());
                }
                return dataHolder;
            }
            case 26: {
                int end = CoroutineConfig.readObjectEnd(parcel);
                ArrayList<String> values = null;
                String status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // This is the same hand read as the column names of kind 25: size 0 gives
                        // null, and otherwise the string list is read and the cursor is set to
                        // start plus size.
                        int size = CoroutineConfig.readFieldSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            values = null;
                        } else {
                            values = parcel.createStringArrayList();
                            parcel.setDataPosition(dataPosition + size);
                        }
                    } else if (field != 2) {
                        CoroutineConfig.skipField(parcel, header);
                    } else {
                        status = CoroutineConfig.readString(parcel, header);
                    }
                }
                CoroutineConfig.checkEnd(parcel, end);
                // The arguments are passed as status then values, the reverse of their ids.
                return new StringListStatusResult(status, values);
            }
            case 27: {
                // Id 1 is the version, and ids 2 and 3 are optional nested parcelables, each read
                // with its own creator.
                int end = CoroutineConfig.readObjectEnd(parcel);
                int versionCode = 0;
                ConnectionOutcome outcome = null;
                AccountResolution resolution = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        versionCode = CoroutineConfig.readInt(parcel, header);
                    } else if (field == 2) {
                        outcome = CoroutineConfig.readParcelable(parcel, header, ConnectionOutcome.CREATOR);
                    } else if (field != 3) {
                        CoroutineConfig.skipField(parcel, header);
                    } else {
                        resolution = CoroutineConfig.readParcelable(parcel, header, AccountResolution.CREATOR);
                    }
                }
                CoroutineConfig.checkEnd(parcel, end);
                return new SignInOutcome(versionCode, outcome, resolution);
            }
            case 28: {
                int end = CoroutineConfig.readObjectEnd(parcel);
                int methodKey = 0;
                int resultStatusCode = 0;
                int connectionStatusCode = 0;
                long startTime = 0;
                long endTime = 0;
                // latency starts at -1, not 0, so it stays -1 when the parcel has no field 9.
                // Every other missing field stays 0 or null.
                int latency = -1;
                String moduleId = null;
                String entryPoint = null;
                int serviceId = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            methodKey = CoroutineConfig.readInt(parcel, header);
                            break;
                        case 2:
                            resultStatusCode = CoroutineConfig.readInt(parcel, header);
                            break;
                        case 3:
                            connectionStatusCode = CoroutineConfig.readInt(parcel, header);
                            break;
                        case 4:
                            startTime = CoroutineConfig.readLong(parcel, header);
                            break;
                        case 5:
                            endTime = CoroutineConfig.readLong(parcel, header);
                            break;
                        case 6:
                            moduleId = CoroutineConfig.readString(parcel, header);
                            break;
                        case 7:
                            entryPoint = CoroutineConfig.readString(parcel, header);
                            break;
                        case 8:
                            serviceId = CoroutineConfig.readInt(parcel, header);
                            break;
                        case 9:
                            latency = CoroutineConfig.readInt(parcel, header);
                            break;
                        default:
                            CoroutineConfig.skipField(parcel, header);
                            break;
                    }
                }
                CoroutineConfig.checkEnd(parcel, end);
                return new CallRecord(methodKey, resultStatusCode, connectionStatusCode, startTime, endTime, moduleId, entryPoint, serviceId, latency);
            }
            default: {
                // Any kind outside 0 to 28 lands here and reads a tagged object with ids 1 to 4:
                // version, account, session id and sign-in account.
                int end = CoroutineConfig.readObjectEnd(parcel);
                int versionCode = 0;
                Account account = null;
                int sessionId = 0;
                GoogleSignInAccount googleSignInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        versionCode = CoroutineConfig.readInt(parcel, header);
                    } else if (field == 2) {
                        account = CoroutineConfig.readParcelable(parcel, header, Account.CREATOR);
                    } else if (field == 3) {
                        sessionId = CoroutineConfig.readInt(parcel, header);
                    } else if (field != 4) {
                        CoroutineConfig.skipField(parcel, header);
                    } else {
                        googleSignInAccount = CoroutineConfig.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    }
                }
                CoroutineConfig.checkEnd(parcel, end);
                return new SignInRequestData(versionCode, account, sessionId, googleSignInAccount);
            }
        }
    }

    /**
     * Returns an array of size null elements whose type follows the same kind as createFromParcel.
     * Kinds 18 and 20 both give LivenessConfig arrays, and any kind outside 0 to 28 gives
     * SignInRequestData arrays.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new IntentResult[size];
            case 1:
                return new RecordState[size];
            case 2:
                return new CheckableSavedState[size];
            case 3:
                return new BackStackRecordData[size];
            case 4:
                return new BackStackData[size];
            case 5:
                return new BadgeSavedState[size];
            case 6:
                return new LaunchedInfo[size];
            case 7:
                return new ManagerState[size];
            case 8:
                return new ComponentState[size];
            case 9:
                return new SenderRequest[size];
            case 10:
                return new LinearSavedState[size];
            case 11:
                return new IntegerSavedState[size];
            case 12:
                return new ParcelledPayload[size];
            case 13:
                return new PositionSavedState[size];
            case 14:
                return new ParcelImpl[size];
            case 15:
                return new FractionSavedState[size];
            case 16:
                return new SpanItem[size];
            case 17:
                return new SpanSavedState[size];
            case 18:
                return new LivenessConfig[size];
            case 19:
                return new ParcelableSizeState[size];
            case 20:
                return new LivenessConfig[size];
            case 21:
                return new ParcelableIndex[size];
            case 22:
                return new CallRecordBatch[size];
            case 23:
                return new IntentStatus[size];
            case 24:
                return new GoogleSignInAccount[size];
            case 25:
                return new DataHolder[size];
            case 26:
                return new StringListStatusResult[size];
            case 27:
                return new SignInOutcome[size];
            case 28:
                return new CallRecord[size];
            default:
                return new SignInRequestData[size];
        }
    }
}
