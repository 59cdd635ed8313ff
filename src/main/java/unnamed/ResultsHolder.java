/*
 * Keeps the face/document result now on show and turns it into display data: check statuses,
 * status icons, field labels and lists of fields and images. It also loads reader settings from
 * SharedPreferences and from a JSON array of internal parameters into the ReaderFacade singleton.
 * setCurrentResult stores the result and computes the static flags multiLight, multiPage and
 * fieldTypeDuplicates. getFieldDescription reads those flags, so setCurrentResult must run before
 * any labels are built. The settings changes mostly follow one pattern: copy the functionality
 * config, edit the copy, then pass both to SdkUtils.copyFields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.ralnevio.documentreader.demo.MainApplication;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResultsHolder {

   /**
    * The result on show, shared by every caller of this class. Assigning it directly rather than
    * through setCurrentResult leaves the three flags below describing the previous result.
    */
   public static FaceResult currentResult;
   /** Told the results of a request that this holder waits for. */
   public Object observer;
   public static ArrayList pageList;
   /**
    * Set by setCurrentResult when two counted fields carry different light values. It decides
    * whether getFieldDescription adds the light name to a label.
    */
   public static boolean multiLight;
   /**
    * Set by setCurrentResult when any counted field has a pageIndex above 0. It makes
    * getFieldDescription add a 1-based page number, except for source type 103.
    */
   public static boolean multiPage;
   /**
    * Maps each field type (Integer) to Boolean.TRUE when setCurrentResult saw that type more than
    * once, and FALSE after a single sighting. getFieldDescription adds the source name only for
    * TRUE entries.
    */
   public static final HashMap fieldTypeDuplicates = new HashMap<>();

   /**
    * hasRecognizableData uses this as its final condition, so a false result here makes that
    * method false whatever fields the document has.
    */
   public static boolean isAuthenticityAvailable() {
      // When C() returns true, no further check is made. Otherwise authenticatorEnabled,
      // reader.o.c and ServiceLocatorFacade.helper().j must all be set.
      if (!com.ralnevio.documentreader.api.ReaderFacade.instance().C()) {
         if (com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.authenticatorEnabled) {
            com.ralnevio.documentreader.api.ReaderFacade reader = com.ralnevio.documentreader.api.ReaderFacade.instance();
            if (reader.o.c && com.ralnevio.documentreader.api.ServiceLocatorFacade.helper().j) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   /**
    * Scans a list of StatusPair for the first pair that holds both requested types, in either
    * slot, and returns its status. A null list, an empty list or no matching pair gives 2.
    */
   public static int findStatus(int firstType, int secondType, List list) {
      if (list != null && !list.isEmpty()) {
         for (StatusPair pair : (List<StatusPair>) list) {
            int second = pair.second;
            // Skips a pair unless firstType equals one of its two slots and secondType also equals
            // one of them. Example: for types (5, 9), the pair (9, 5) matches, while (5, 7) is
            // skipped because 9 is in neither slot.
            if (second != firstType && pair.first != firstType || second != secondType && pair.first != secondType) {
               continue;
            }
            return pair.status;
         }
      }
      return 2;
   }

   /**
    * Combines two check statuses. A 0 on either side gives 0, a first status of 1 with a second of
    * 1 or 2 gives 1, and every other case gives 2. Examples: (1, 2) gives 1, (2, 2) gives 2 and
    * (0, 1) gives 0.
    */
   public static int mergeCheckStatus(int first, int second) {
      if (first != 0 && second != 0) {
         if (first == 1 && (second == 1 || second == 2)) {
            return 1;
         }
         return 2;
      }
      return 0;
   }

   /**
    * Returns the first authenticity group of type 32768 (the face match). Returns null when the
    * document, its authenticity result or a matching group is missing.
    */
   public static ElementGroup findFieldByFlag(DocumentResult document) {
      if (document != null) {
         ImageGroupList groupList = document.authenticity;
         if (groupList != null) {
            for (ElementGroup group : (List<ElementGroup>) groupList.groups) {
               if (group.type != 32768) {
                  continue;
               }
               return group;
            }
         }
      }
      return null;
   }

   /**
    * Counts up to three pictures: document.getImage(201, 6), document.getImage(201, 103), and the
    * result's photo. It returns true when at least two exist. Example: the first image and a photo
    * but not the second image gives a count of 2, so true.
    */
   public static boolean hasMultipleImages(FaceResult result) {
      if (result != null) {
         DocumentResult document = result.document;
         if (document != null) {
            Bitmap visualImage = document.getImage(201, 6);
            Bitmap rfidImage = result.document.getImage(201, 103);
            int count;
            if (visualImage != null) {
               count = 1;
            } else {
               count = 0;
            }
            if (rfidImage != null) {
               count++;
            }
            // When photo is null, the imageHolder's bitmap counts in its place. A null holder
            // counts as no photo.
            Bitmap photo = result.photo;
            if (photo == null) {
               ImageHolder holder = result.imageHolder;
               photo = holder != null ? holder.bitmap : null;
            }
            if ((photo != null ? count + 1 : count) > 1) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Null when there is no current result or the result has no document.
    */
   public static DocumentResult getCurrentDocument() {
      FaceResult result = ResultsHolder.currentResult;
      if (result != null) {
         return result.document;
      }
      return null;
   }

   /**
    * Maps 0 to the fail icon, 1 to the ok icon and any other value to the no-check icon. A null
    * argument throws NullPointerException on unboxing.
    */
   public static int getCheckIcon(Integer status) {
      int value = status;
      if (value != 0) {
         if (value != 1) {
            return R.drawable.reg_icon_no_check_sml;
         }
         return R.drawable.reg_icon_check_ok_sml;
      }
      return R.drawable.reg_icon_check_fail_sml;
   }

   /**
    * Same mapping and same null behaviour as getCheckIcon.
    */
   public static int getCheckStatusIcon(Integer status) {
      int value = status;
      if (value != 0) {
         if (value != 1) {
            return R.drawable.reg_icon_no_check_sml;
         }
         return R.drawable.reg_icon_check_ok_sml;
      }
      return R.drawable.reg_icon_check_fail_sml;
   }

   /**
    * Builds a label such as "name (light, source, page n)", in which each bracketed part appears
    * only under its own flag. A label with none of the flags is just the name.
    */
   public static String getFieldDescription(Context context, ImageRegion region) {
      int fieldType = region.fieldType;
      String fieldName;
      // Field type 207 takes its name from a string resource. Every other type is named by
      // FieldUtils.getFieldTypeName.
      if (fieldType == 207) {
         fieldName = context.getString(R.string.strFieldTypeDocumentImage);
      } else {
         fieldName = FieldUtils.getFieldTypeName(context, fieldType);
      }
      int light = region.light;
      String lightName = "";
      // Only lights 6, 24 and 128 get a name, and only when context is non-null. Any other light
      // leaves lightName empty, so showLight stays false.
      if ((light == 6 || light == 128 || light == 24) && context != null) {
         if (light != 6) {
            if (light != 24) {
               if (light != 128) {
                  lightName = String.valueOf(light);
               } else {
                  lightName = ResourceUtils.getString(context, R.string.strUV);
               }
            } else {
               lightName = ResourceUtils.getString(context, R.string.strInfrared);
            }
         } else {
            lightName = ResourceUtils.getString(context, R.string.strVisibleLight);
         }
      }
      // Source types 103, 19 and 6 have names. Any other type leaves sourceName null, which keeps
      // showSource false even for a duplicated field type.
      int sourceType = region.sourceType;
      String sourceName;
      if (sourceType == 103) {
         sourceName = context.getString(R.string.strRFID);
      } else if (sourceType == 19) {
         sourceName = context.getString(R.string.strBarcode);
      } else if (sourceType == 6) {
         sourceName = context.getString(R.string.strVisualZone);
      } else {
         sourceName = null;
      }
      // Light, source and page are only appended when they tell this field apart from the others
      boolean showLight = multiLight && region.sourceType != 103 && !lightName.isEmpty();
      boolean showPage = multiPage && region.sourceType != 103;
      Integer key = region.fieldType;
      HashMap duplicates = ResultsHolder.fieldTypeDuplicates;
      // The containsKey test and the TRUE test together treat a type that setCurrentResult never
      // saw the same as a type seen once.
      boolean showSource = duplicates.containsKey(key) && Boolean.TRUE.equals(duplicates.get(region.fieldType))
            && sourceName != null;
      if (showLight) {
         if (showSource && showPage) {
            // Example: multiLight and multiPage are set, light is 24, source is 6, the type is
            // duplicated and pageIndex is 1. The result is the field name, then the infrared,
            // visual-zone and page strings, then 2.
            return String.format("%1$s (%2$s, %3$s, %4$s %5$s)", fieldName, lightName, sourceName,
                  context.getString(R.string.strPage), Integer.valueOf(region.pageIndex + 1));
         }
         if (showPage) {
            return String.format("%1$s (%2$s, %3$s %4$s)", fieldName, lightName, context.getString(R.string.strPage),
                  Integer.valueOf(region.pageIndex + 1));
         }
         if (showSource) {
            return String.format("%1$s (%2$s, %3$s)", fieldName, lightName, sourceName);
         }
         return String.format("%1$s (%2$s)", fieldName, lightName);
      }
      if (showSource) {
         if (showPage) {
            return String.format("%1$s (%2$s, %3$s %4$s)", fieldName, sourceName, context.getString(R.string.strPage),
                  Integer.valueOf(region.pageIndex + 1));
         }
         return String.format("%1$s (%2$s)", fieldName, sourceName);
      }
      if (showPage) {
         return String.format("%1$s (%2$s %3$s)", fieldName, context.getString(R.string.strPage),
               Integer.valueOf(region.pageIndex + 1));
      }
      return String.format("%1$s", fieldName);
   }

   /** The graphic fields of the current document; empty without one. */
   public static ArrayList getGraphicFields() {
      DocumentResult document = getCurrentDocument();
      return document != null && document.graphicResult != null ? new ArrayList(document.graphicResult.fields) : new ArrayList();
   }

   /**
    * Lists the current document's field regions in their original order, leaving out those with
    * source type 16. The result is empty when there is no result, document or field list.
    */
   public static ArrayList getVisibleFields() {
      ArrayList list = new ArrayList<>();
      FaceResult result = ResultsHolder.currentResult;
      if (result != null) {
         DocumentResult document = result.document;
         if (document != null) {
            FieldList fieldList = document.fieldList;
            if (fieldList != null) {
               ArrayList fields = fieldList.fields;
               int size = fields.size();
               int i = 0;
               while (i < size) {
                  Object item = fields.get(i);
                  i++;
                  ImageRegion region = (ImageRegion) item;
                  // setCurrentResult skips the same source type 16, so the label flags describe
                  // exactly the fields this list returns.
                  if (region.sourceType == 16) {
                     continue;
                  }
                  list.add(region);
               }
            }
         }
      }
      return list;
   }

   /**
    * Returns the status of the first StatusEntry whose key equals key. A null list, an empty list
    * or no match gives 2.
    */
   public static int findStatusByKey(ArrayList list, int key) {
      if (list != null && !list.isEmpty()) {
         int size = list.size();
         int i = 0;
         while (i < size) {
            Object item = list.get(i);
            i++;
            StatusEntry entry = (StatusEntry) item;
            if (entry.key == key) {
               return entry.status;
            }
         }
      }
      return 2;
   }

   /**
    * True when the document has field 51, 464 or 159, or the RFID scenario's filter or selection
    * is non-empty, and authenticity is available. loadPreferences ends by emptying both filter and
    * selection, so after it only the three fields can satisfy the first part.
    */
   public static boolean hasRecognizableData(DocumentResult document) {
      return document != null && (document.findField(51) != null || document.findField(464) != null
            || document.findField(159) != null
            || !com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.rfidFilter.isEmpty()
            || !com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.rfidSelection.isEmpty()) && isAuthenticityAvailable();
   }

   /**
    * Parses both strings as JSON objects. An empty string, a null string or text that fails to
    * parse counts as absent. Primary keys win, and keys found only in secondary are added.
    */
   public static JSONObject mergeJsonObjects(String primary, String secondary) {
      JSONObject primaryObject;
      if (primary != null && !primary.isEmpty()) {
         try {
            primaryObject = new JSONObject(primary);
         } catch (JSONException e) {
            primaryObject = null;
         }
      } else {
         primaryObject = null;
      }
      JSONObject secondaryObject;
      if (secondary != null && !secondary.isEmpty()) {
         try {
            secondaryObject = new JSONObject(secondary);
         } catch (JSONException e) {
            secondaryObject = null;
         }
      } else {
         secondaryObject = null;
      }
      // With one side absent the other comes back unchanged. Example: primary "{}" and secondary
      // "{"a":1}" gives {"a":1}.
      if (primaryObject == null && secondaryObject == null) {
         return null;
      }
      if (primaryObject == null) {
         return secondaryObject;
      }
      // The merge is shallow. Example: primary {"a":1} and secondary {"a":2,"b":{"c":3}} gives
      // {"a":1,"b":{"c":3}}. A nested object under a shared key is not merged.
      if (secondaryObject != null) {
         try {
            Iterator<String> iterator = secondaryObject.keys();
            while (iterator.hasNext()) {
               String key = iterator.next();
               // opt returns null only for an absent key. A primary key holding JSON null is
               // therefore kept and not replaced.
               if (primaryObject.opt(key) == null) {
                  primaryObject.putOpt(key, secondaryObject.opt(key));
               }
            }
         } catch (JSONException e) {
            return null;
         }
      }
      return primaryObject;
   }

   /**
    * Finds the first entry of an internal parameter array whose minSDKVersion is not above the
    * app's hard-coded version and turns it into BackendParams. It then sets
    * processParams.backendConfig and customParams and the functionality saveLogs flag, and calls
    * sync.
    */
   public static void loadInternalParams(SharedPreferences preferences) {
      try {
         // A null string, text that is not a JSON array, an empty array or a null coreInfo all
         // leave params null. The method then falls through to the clearing branch further down.
         String paramsJson = FieldCopier.fetchRemoteString("InternalAppParams");
         boolean saveLogs = false;
         Boolean noValue = null;
         BackendParams params;
         found: {
            notFound: {
               JSONArray array;
               if (paramsJson != null) {
                  try {
                     array = new JSONArray(paramsJson);
                  } catch (JSONException e) {
                     break notFound;
                  }
               } else {
                  array = null;
               }
               if (array != null && array.length() != 0 && com.ralnevio.documentreader.api.ReaderFacade.instance().coreInfo != null) {
                  int length = array.length();
                  // Entries are tried in array order, and the first one that passes the version
                  // test wins. If none passes, control leaves the labelled block and params
                  // becomes null.
                  for (int i = 0; i < length; i++) {
                     // getJSONObject throws JSONException for an element that is not an object.
                     // The outer catch rethrows it to the caller.
                     JSONObject entry = array.getJSONObject(i);
                     String minVersion = (String) JsonUtils.optValue(entry, "minSDKVersion");
                     String sdkVersion = "9.10.13734";
                     Pattern pattern = Pattern.compile("\\.");
                     Matcher matcher = pattern.matcher(sdkVersion);
                     List sdkList;
                     // Splits on literal dots by hand. Example: "1.2." gives ["1", "2", ""], and
                     // the trimming step below turns that into ["1", "2"].
                     if (!matcher.find()) {
                        sdkList = CollectionUtils.splitToList(sdkVersion);
                     } else {
                        ArrayList parts = new ArrayList<>(10);
                        int start = 0;
                        do {
                           parts.add(sdkVersion.subSequence(start, matcher.start()).toString());
                           start = matcher.end();
                        } while (matcher.find());
                        parts.add(sdkVersion.subSequence(start, sdkVersion.length()).toString());
                        sdkList = parts;
                     }
                     boolean empty = sdkList.isEmpty();
                     List emptyList = EmptyLists.INSTANCE;
                     List trimmedSdk;
                     // drop trailing empty parts
                     trimmed: {
                        if (!empty) {
                           ListIterator iterator = sdkList.listIterator(sdkList.size());
                           while (iterator.hasPrevious()) {
                              if (((String) iterator.previous()).length() != 0) {
                                 trimmedSdk = ListUtils.takeFirst((Iterable) sdkList, iterator.nextIndex() + 1);
                                 break trimmed;
                              }
                           }
                        }
                        trimmedSdk = emptyList;
                     }
                     // toArray never returns null, so the following null check never changes
                     // sdkParts.
                     String[] sdkParts = (String[]) ((Collection) trimmedSdk).toArray(new String[0]);
                     if (sdkParts == null) {
                        sdkParts = new String[0];
                     }
                     String[] minParts;
                     // A missing minSDKVersion gives no parts. The comparison below then treats
                     // the minimum as all zeros, so such an entry always passes.
                     if (minVersion != null) {
                        Pattern minPattern = Pattern.compile("\\.");
                        Matcher minMatcher = minPattern.matcher(minVersion);
                        List minList;
                        if (!minMatcher.find()) {
                           minList = CollectionUtils.splitToList(minVersion.toString());
                        } else {
                           ArrayList parts = new ArrayList<>(10);
                           int start = 0;
                           do {
                              parts.add(minVersion.subSequence(start, minMatcher.start()).toString());
                              start = minMatcher.end();
                           } while (minMatcher.find());
                           parts.add(minVersion.subSequence(start, minVersion.length()).toString());
                           minList = parts;
                        }
                        if (!minList.isEmpty()) {
                           ListIterator iterator = minList.listIterator(minList.size());
                           while (iterator.hasPrevious()) {
                              if (((String) iterator.previous()).length() != 0) {
                                 emptyList = ListUtils.takeFirst((Iterable) minList, iterator.nextIndex() + 1);
                                 break;
                              }
                           }
                        }
                        // emptyList starts as the shared empty list and is replaced only when
                        // minList has a non-empty part. A minSDKVersion made only of dots
                        // therefore also gives no parts.
                        minParts = (String[]) ((Collection) emptyList).toArray(new String[0]);
                        if (minParts == null) {
                           minParts = new String[0];
                        }
                     } else {
                        minParts = new String[0];
                     }
                     // compare the SDK version with minSDKVersion part by part
                     int count = (int) Math.max((double) sdkParts.length, (double) minParts.length);
                     int index = 0;
                     int comparison;
                     while (true) {
                        if (index >= count) {
                           comparison = 0;
                           break;
                        }
                        int sdkPart;
                        if (index < sdkParts.length) {
                           // A non-numeric part throws NumberFormatException. The outer catch
                           // rethrows it, so one malformed entry stops the whole method.
                           sdkPart = Integer.parseInt(sdkParts[index]);
                        } else {
                           sdkPart = 0;
                        }
                        int minPart;
                        if (index < minParts.length) {
                           minPart = Integer.parseInt(minParts[index]);
                        } else {
                           minPart = 0;
                        }
                        if (sdkPart < minPart) {
                           comparison = -1;
                        } else if (sdkPart == minPart) {
                           comparison = 0;
                        } else {
                           comparison = 1;
                        }
                        if (comparison != 0) {
                           break;
                        }
                        index++;
                     }
                     // A comparison of 0 or more means the app's version is at least the entry's
                     // minimum.
                     if (comparison >= 0) {
                        params = new BackendParams();
                        JSONObject backendProcessing = entry.optJSONObject("backendProcessing");
                        params.enable = (Boolean) JsonUtils.optValue(backendProcessing, "enable");
                        params.finalize = (Boolean) JsonUtils.optValue(backendProcessing, "finalize");
                        params.url = (String) JsonUtils.optValue(backendProcessing, "url");
                        params.rfidServerSideChipVerification = (Boolean) JsonUtils.optValue(backendProcessing,
                              "rfidServerSideChipVerification");
                        params.mDLVerification = (Boolean) JsonUtils.optValue(backendProcessing, "mDLVerification");
                        params.recordingVideo = (Boolean) JsonUtils.optValue(entry, "recordingVideo");
                        Boolean showHiddenFeatures = (Boolean) JsonUtils.optValue(entry, "showHiddenFeatures");
                        // An absent showHiddenFeatures means true. The other Boolean fields stay
                        // null when absent.
                        params.showHiddenFeatures = showHiddenFeatures != null ? showHiddenFeatures.booleanValue() : true;
                        JSONObject customParamsObject = entry.optJSONObject("customParams");
                        // isNull is true both when "Android" is missing and when it holds JSON
                        // null. In either case the whole customParams object is kept as a string.
                        if (customParamsObject != null && customParamsObject.isNull("Android")) {
                           params.customParams = customParamsObject.toString();
                           break found;
                        }
                        JSONObject androidParams;
                        String androidJson;
                        // When "Android" holds an object, only that object's text is kept. When it
                        // holds any other kind of value, customParams becomes null.
                        if (customParamsObject != null
                              && (androidParams = customParamsObject.optJSONObject("Android")) != null) {
                           androidJson = androidParams.toString();
                        } else {
                           androidJson = null;
                        }
                        params.customParams = androidJson;
                        break found;
                     }
                  }
               }
            }
            params = null;
         }
         String customParams;
         // Remote values apply only when isDefaultEnabled() is also true. Otherwise backendConfig
         // is cleared and no remote custom params reach the merge.
         if (params != null && RegulaUtils.isDefaultEnabled()) {
            // Stores the chosen params as Gson JSON under "internal_app_params". An entry that
            // fails the checks leaves the previously stored value in place.
            preferences.edit().putString("internal_app_params", new com.google.gson.Gson().toJson(params)).apply();
            String url;
            // A backend config is built only when enable is exactly TRUE and a url is given. The
            // two verification flags override the config's own values only when the entry sets
            // them.
            if (Boolean.TRUE.equals(params.enable) && (url = params.url) != null) {
               BackendConfig config = new BackendConfig(url);
               Boolean chipVerification = params.rfidServerSideChipVerification;
               if (chipVerification != null) {
                  config.rfidServerSideChipVerification = chipVerification;
               }
               Boolean mdlVerification = params.mDLVerification;
               if (mdlVerification != null) {
                  config.mDLVerification = mdlVerification;
               }
               com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.backendConfig = config;
            } else {
               com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.backendConfig = null;
            }
            customParams = params.customParams;
         } else {
            com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.backendConfig = null;
            customParams = null;
         }
         String userParams = preferences.getString("user_custom_params", "");
         // The user's own "user_custom_params" is the primary side of the merge, so its keys
         // override the remote Android ones.
         com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.customParams = mergeJsonObjects(userParams, customParams);
         ScannerConfig config = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
         ScannerConfig copy = ConfigEditor.copy(config, config);
         boolean debugSaveLogs = preferences.getBoolean("debugSaveLogs", false);
         // A recordingVideo value from a usable entry overrides the "debugSaveLogs" preference.
         // FALSE forces saveLogs off and TRUE forces it on. With no params, or with
         // isDefaultEnabled() false, the preference decides.
         if (RegulaUtils.isDefaultEnabled() && (params != null ? params.recordingVideo : noValue) != null) {
            if (!FieldUtils.equalsSafe(params.recordingVideo, Boolean.FALSE)) {
               if (FieldUtils.equalsSafe(params.recordingVideo, Boolean.TRUE)) {
                  saveLogs = true;
               } else {
                  saveLogs = debugSaveLogs;
               }
            }
         } else {
            saveLogs = debugSaveLogs;
         }
         copy.saveLogs = saveLogs;
         // The copy, now carrying the new saveLogs value, is handed to SdkUtils.copyFields
         // together with the live functionality object.
         SdkUtils.copyFields(config, copy);
         // the backend config set above reaches the request's backendParams and the results screen's i0
         com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.sync();
      } catch (Throwable thrown) {
         // Every failure, including JSONException and NumberFormatException from the loop, reaches
         // the caller as the original throwable without being wrapped.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Applies stored preferences to ReaderFacade: process params, debug flags, camera and UI
    * options, hints, the authenticator, scenario-dependent options and the RFID scenario. A number
    * of values are forced or defaulted along the way.
    */
   public static void loadPreferences(SharedPreferences preferences) {
      String processParams = preferences.getString("processParams", null);
      if (processParams != null) {
         // The saved process params replace the current ones first. Every later step in this
         // method writes over the loaded values.
         com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.loadFromJson(processParams);
         // the short names the screens and the results read (hologram, multi-page, backend) take the loaded values
         com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.sync();
         // A null flag counts as false. If the loaded params turn on any of the four logging or
         // image-saving flags, all four are reset to false, along with saveRFIDSession.
         if ((com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.logEnabled == null ? false
               : com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.logEnabled.booleanValue())
               || (com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.debugSaveLogs == null ? false
               : com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.debugSaveLogs.booleanValue())
               || (com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.debugSaveImages == null ? false
               : com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.debugSaveImages.booleanValue())
               || (com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.debugSaveCroppedImages == null ? false
               : com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.debugSaveCroppedImages.booleanValue())) {
            ReaderConfig2 settings = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams;
            Boolean disabled = Boolean.FALSE;
            settings.setLogEnabled(disabled);
            com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.debugSaveLogs = disabled;
            com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.debugSaveImages = disabled;
            com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.debugSaveCroppedImages = disabled;
            com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.saveRFIDSession = disabled;
         }
      } else {
         // Without saved params, doublePageSpread is set from the default locale. It is true only
         // when the country code is "RU".
         boolean russian = Locale.getDefault().getCountry().equals("RU");
         com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.doublePageSpread = russian;
      }

      // In debug builds the debug flags come from preferences and overwrite the reset above.
      // logEnabled is read from the same "debugSaveLogs" key as debugSaveLogs.
      if (DebugUtils.isDebug()) {
         boolean saveImages = preferences.getBoolean("debugSaveImages", false);
         com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.debugSaveImages = saveImages;
         boolean saveCroppedImages = preferences.getBoolean("debugSaveCroppedImages", false);
         com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.debugSaveCroppedImages = saveCroppedImages;
         boolean saveLogs = preferences.getBoolean("debugSaveLogs", false);
         com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.debugSaveLogs = saveLogs;
         boolean saveRfidSession = preferences.getBoolean("debugSaveRFIDSession", false);
         com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.saveRFIDSession = saveRfidSession;
         boolean logEnabled = preferences.getBoolean("debugSaveLogs", false);
         com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.setLogEnabled(logEnabled);
      } else {
         // In other builds the four debug preference keys are written back as false. A later debug
         // run then starts with them off.
         preferences.edit().putBoolean("debugSaveLogs", false).putBoolean("debugSaveImages", false)
               .putBoolean("debugSaveCroppedImages", false).putBoolean("debugSaveRFIDSession", false).apply();
      }

      ReaderConfig2 scanSettings = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams;
      Boolean enabled = Boolean.TRUE;
      // returnUncroppedImage is forced to true on every call. The next three settings become true
      // only when they are still null, so loaded values survive.
      scanSettings.returnUncroppedImage = enabled;
      if (RegulaUtils.getSettings().defaultFlagA == null) {
         RegulaUtils.getSettings().defaultFlagA = enabled;
      }

      if (RegulaUtils.getSettings().defaultFlagB == null) {
         RegulaUtils.getSettings().defaultFlagB = enabled;
      }

      if (com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.checkHolo == null) {
         com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.checkHolo = enabled;
      }

      ScannerConfig metadataConfig = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
      ScannerConfig metadataCopy = ConfigEditor.copy(metadataConfig, metadataConfig);
      // Each settings group below edits a fresh copy of functionality and hands it to
      // SdkUtils.copyFields before the next group starts.
      metadataCopy.showMetadata = preferences.getBoolean("showMetadata", false);
      SdkUtils.copyFields(metadataConfig, metadataCopy);
      String rfidScenario = preferences.getString("rfidScenario", null);
      if (rfidScenario != null) {
         com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.loadFromJson(rfidScenario);
      }

      boolean showCaptureButton = preferences.getBoolean("showCaptureButton", false);
      ScannerConfig buttonConfig = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
      ScannerConfig buttonCopy = ConfigEditor.copy(buttonConfig, buttonConfig);
      // The capture button is made visible whatever "showCaptureButton" holds. That preference
      // only chooses the delays.
      buttonCopy.captureButtonVisible = true;
      SdkUtils.copyFields(buttonConfig, buttonCopy);
      // When the button is shown both delays are 0. Otherwise the start delay is 5 and the end
      // delay is 10.
      if (showCaptureButton) {
         ScannerConfig delayConfig = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
         ScannerConfig delayCopy = ConfigEditor.copy(delayConfig, delayConfig);
         delayCopy.startDelay = 0L;
         delayCopy.endDelay = 0L;
         SdkUtils.copyFields(delayConfig, delayCopy);
      } else {
         ScannerConfig delayConfig = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
         ScannerConfig delayCopy = ConfigEditor.copy(delayConfig, delayConfig);
         delayCopy.startDelay = 5L;
         delayCopy.endDelay = 10L;
         SdkUtils.copyFields(delayConfig, delayCopy);
      }

      ScannerConfig cameraConfig = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
      ScannerConfig cameraCopy = ConfigEditor.copy(cameraConfig, cameraConfig);
      // The defaults for missing keys are: captureMode 0, close button shown, focusing frames
      // skipped, zoom off at level 1.0, and cameraMode 1.
      cameraCopy.processingMode = preferences.getInt("captureMode", 0);
      cameraCopy.swapCameraEnabled = preferences.getBoolean("showCameraSwitchButton", false);
      cameraCopy.showCloseButton = preferences.getBoolean("showCloseBtn", true);
      // The torch button of the new and of the old UI both follow the single "showTorchBtn"
      // preference.
      cameraCopy.showTorchButtonNew = cameraCopy.showTorchButton = preferences.getBoolean("showTorchBtn", false);
      cameraCopy.deviceMotionControl = preferences.getBoolean("doDeviceMotionControl", false);
      cameraCopy.skipFocusingFrames = preferences.getBoolean("strSkipFocusingFrames", true);
      cameraCopy.zoomEnabled = preferences.getBoolean("enableZoom", false);
      cameraCopy.zoomLevel = preferences.getFloat("zoomLevel", 1.0F);
      cameraCopy.cameraMode = preferences.getInt("cameraMode", 1);
      // Uses the same recordingVideo rule as loadInternalParams. With isDefaultEnabled() true, a
      // stored FALSE or TRUE overrides the "debugSaveLogs" preference.
      BackendParams params = DocReaderUtils.loadInternalAppParams(preferences);
      boolean saveLogs = preferences.getBoolean("debugSaveLogs", false);
      if (RegulaUtils.isDefaultEnabled()) {
         Boolean recordingVideo = params.recordingVideo;
         if (recordingVideo != null) {
            if (FieldUtils.equalsSafe(recordingVideo, Boolean.FALSE)) {
               saveLogs = false;
            } else if (FieldUtils.equalsSafe(params.recordingVideo, enabled)) {
               saveLogs = true;
            }
         }
      }

      cameraCopy.saveLogs = saveLogs;
      // Preview width and height come from DocReaderUtils and are set on the copy as they are
      // returned.
      Integer previewWidth = DocReaderUtils.getCameraPreviewWidth(preferences);
      Integer previewHeight = DocReaderUtils.getCameraPreviewHeight(preferences);
      cameraCopy.previewWidth = previewWidth;
      cameraCopy.previewHeight = previewHeight;
      preferences.getFloat("exposure", 1.0F);
      SdkUtils.copyFields(cameraConfig, cameraCopy);
      // A stored Bluetooth device name is applied. Without one, the current btDeviceName is left
      // untouched.
      String deviceName = preferences.getString("btdevicename", null);
      if (deviceName != null) {
         ScannerConfig deviceConfig = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
         ScannerConfig deviceCopy = ConfigEditor.copy(deviceConfig, deviceConfig);
         deviceCopy.btDeviceName = deviceName;
         SdkUtils.copyFields(deviceConfig, deviceCopy);
      }

      // The hint options are written to the object from getInfo and take effect through commit.
      DatabaseInfo info = com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getInfo();
      HintSettings hints = (HintSettings) info.hints;
      hints.showHelpAnimation = preferences.getBoolean("showHelpAnimation", false);
      hints.showHintMessages = preferences.getBoolean("showHintMessages", true);
      info.commit();
      int appState = MainApplication.appState;
      ScannerConfig authConfig = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
      ScannerConfig authCopy = ConfigEditor.copy(authConfig, authConfig);
      // The authenticator setting is applied on its own copy. isAuthenticityAvailable reads
      // authenticatorEnabled, so this preference feeds that check.
      authCopy.setUseAuthenticator(preferences.getBoolean("useAuthenticator", false));
      SdkUtils.copyFields(authConfig, authCopy);
      ArrayList scenarios;
      // The scenario list is cut down only in a debug build, with "completeScenarioList" off and a
      // core mode of "fullauthrfid". In every other case the full list is used.
      if (!preferences.getBoolean("completeScenarioList", false) && DebugUtils.isDebug()) {
         CoreInfo helper = com.ralnevio.documentreader.api.ReaderFacade.instance().coreInfo;
         if (helper != null) {
            String helperName = (String) helper.coreMode;
            if (helperName != null && helperName.equals("fullauthrfid")) {
               // only a reduced set of scenarios is offered for this build
               scenarios = new ArrayList<>();
               ArrayList allScenarios = new ArrayList<>(com.ralnevio.documentreader.api.ReaderFacade.instance().scenarios);
               if (allScenarios.size() != 0) {
                  int size = allScenarios.size();
                  int i = 0;
                  while (i < size) {
                     Object item = allScenarios.get(i);
                     i++;
                     CameraCallback scenario = (CameraCallback) item;
                     String scenarioName = scenario.name;
                     // A scenario is kept only when its name exactly matches one of these five.
                     // Every other scenario is dropped.
                     switch (scenarioName) {
                        case "Mrz":
                        case "RusStamp":
                        case "Barcode":
                        case "FullAuth":
                        case "CreditCard":
                           scenarios.add(scenario);
                           continue;
                        default:
                           continue;
                     }
                  }
               }
            } else {
               scenarios = com.ralnevio.documentreader.api.ReaderFacade.instance().scenarios;
            }
         } else {
            scenarios = com.ralnevio.documentreader.api.ReaderFacade.instance().scenarios;
         }
      } else {
         scenarios = com.ralnevio.documentreader.api.ReaderFacade.instance().scenarios;
      }

      // Looks for any scenario whose name contains "Locate". With the five-name list above none
      // does, so pictureOnBoundsReady is left as it was.
      int size = scenarios.size();
      int i = 0;
      boolean hasLocate;
      while (true) {
         if (i >= size) {
            hasLocate = false;
            break;
         }
         Object item = scenarios.get(i);
         i++;
         if (((CameraCallback) item).name.contains("Locate")) {
            hasLocate = true;
            break;
         }
      }

      if (hasLocate) {
         ScannerConfig boundsConfig = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality;
         ScannerConfig boundsCopy = ConfigEditor.copy(boundsConfig, boundsConfig);
         boundsCopy.pictureOnBoundsReady = preferences.getBoolean("doPictureOnBoundsReady", false);
         SdkUtils.copyFields(boundsConfig, boundsCopy);
      }

      // RFID is enabled and both filter and selection are emptied on every call, after any
      // scenario loaded above.
      com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.rfidEnabled = true;
      com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.rfidFilter = "";
      com.ralnevio.documentreader.api.ReaderFacade.instance().rfidScenario.rfidSelection = "";
   }

   /**
    * Stores the result and, when it has a document with a field list, recomputes multiLight,
    * multiPage and fieldTypeDuplicates. These are computed from the regions that have a source
    * type other than 16.
    */
   public static void setCurrentResult(FaceResult result) {
      ResultsHolder.currentResult = result;
      if (result != null) {
         DocumentResult document = result.document;
         // When the result, its document or its field list is null, only currentResult changes and
         // the three flags keep their earlier values.
         if (document != null && document.fieldList != null) {
            // A light of 0 means no light has been recorded yet. Example: lights 6, 6 and 128 in
            // that order set multiLight when the third region is read.
            int firstLight = 0;
            ResultsHolder.multiPage = false;
            multiLight = false;
            HashMap duplicates = ResultsHolder.fieldTypeDuplicates;
            duplicates.clear();
            ArrayList fields = ResultsHolder.currentResult.document.fieldList.fields;
            int size = fields.size();
            int i = 0;
            while (i < size) {
               Object item = fields.get(i);
               i++;
               ImageRegion region = (ImageRegion) item;
               if (region.sourceType == 16) {
                  continue;
               }
               int light = region.light;
               if (firstLight == 0) {
                  firstLight = light;
               } else if (light != firstLight) {
                  multiLight = true;
               }
               if (!ResultsHolder.multiPage && region.pageIndex > 0) {
                  ResultsHolder.multiPage = true;
               }
               // The first sighting of a type stores FALSE and any later one stores TRUE. Example:
               // types 25, 25 and 30 give {25 = TRUE, 30 = FALSE}.
               boolean containsKey = duplicates.containsKey(region.fieldType);
               int fieldType = region.fieldType;
               if (containsKey) {
                  duplicates.put(fieldType, Boolean.TRUE);
                  continue;
               }
               duplicates.put(fieldType, Boolean.FALSE);
            }
         }
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and is removed at run time, so the original throwable is
      // thrown. The RuntimeException return type only lets callers write "throw sneakyThrow(t)".
      throw (T) thrown;
   }

}
