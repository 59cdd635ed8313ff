/*
 * Several unrelated coroutine bodies share one suspend-lambda class, and switchIndex picks which
 * one runs. Branch 0 tests a result's type and priority, branch 1 writes a page result as JSON
 * into a directory, branch 2 saves a downscaled PNG of a document image, branch 3 either observes
 * a lifecycle or cancels the scope, and the default builds a scenario screen state and publishes
 * it. invoke never runs this instance directly: it calls create to get a fresh instance bound to
 * the call's value, then runs invokeSuspend on that copy with the unit value. Each branch reads
 * its inputs from receiver and argument.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ralnevio.dr.fullauthrfid.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class DocumentPageTask extends CoroutineLambda implements SuspendFunction2 {
    /**
     * Fixed at construction; create, invoke and invokeSuspend all dispatch on it, and any value
     * without its own case falls to the scenario branch.
     */
    public final int switchIndex;
    /**
     * Not final because branches 0, 3 and 4 fill it after construction with the value passed to
     * create.
     */
    public Object receiver;
    public final Object argument;

    /**
     * Used when both inputs are known up front, as in branches 1, 2 and the default.
     */
    public DocumentPageTask(Object receiver, Object argument, Continuation continuation, int switchIndex) {
        super(2, continuation);
        this.switchIndex = switchIndex;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (switchIndex) {
            case 0:
                DocumentPageTask documentPageTask = new DocumentPageTask((OperationResult) argument, completion, 0);
                documentPageTask.receiver = value;
                return documentPageTask;
            case 1:
                return new DocumentPageTask((String) receiver, (PageResult2) argument, completion, 1);
            case 2:
                return new DocumentPageTask((DocumentData) receiver, (String) argument, completion, 2);
            case 3:
                DocumentPageTask task2 = new DocumentPageTask((LifecycleBinding) argument, completion, 3);
                task2.receiver = value;
                return task2;
            case 4:
                DocumentPageTask task3 = new DocumentPageTask((LazyCollector) argument, completion, 4);
                task3.receiver = value;
                return task3;
            default:
                return new DocumentPageTask((ScenarioViewModel) receiver, (String) argument, completion, 5);
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (switchIndex) {
            case 0:
                return ((DocumentPageTask) create((OperationResult) first, (Continuation) second)).invokeSuspend(KotlinUnit.INSTANCE);
            case 1:
                ((DocumentPageTask) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(KotlinUnit.INSTANCE);
                return KotlinUnit.INSTANCE;
            case 2:
                ((DocumentPageTask) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(KotlinUnit.INSTANCE);
                return KotlinUnit.INSTANCE;
            case 3:
                ((DocumentPageTask) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(KotlinUnit.INSTANCE);
                return KotlinUnit.INSTANCE;
            default:
                ((DocumentPageTask) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(KotlinUnit.INSTANCE);
                return KotlinUnit.INSTANCE;
            case 4:
                ((DocumentPageTask) this.create((CoroutineScope) first, (Continuation) second)).invokeSuspend(KotlinUnit.INSTANCE);
                throw null;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (switchIndex) {
            case 0:
                FieldUtils.throwOnFailure(result);
                OperationResult r1 = (OperationResult) receiver;
                // True only for a RetryResult whose priority is at most the argument's. For
                // example, priority 2 against 3 gives true, 4 against 3 gives false, and any other
                // result type gives false.
                return (r1 instanceof RetryResult && r1.priority <= ((OperationResult) argument).priority);
            case 1:
                FieldUtils.throwOnFailure(result);
                // receiver holds a directory path, so the JSON goes to dir/result.json.
                String pathToFile = ((String) receiver).concat("/result.json");
                boolean multiPage = ResultsHolder.multiPage;
                File jsonFile = new File(pathToFile);

                try {
                    // createNewFile returns false when the file already exists, so an existing
                    // result.json is left as it is and not overwritten.
                    if (jsonFile.createNewFile()) {
                        BufferedWriter writer = new BufferedWriter(new FileWriter(jsonFile));
                        try {
                            String json = ((PageResult2) argument).toJson();
                            // A null JSON string leaves an empty file behind, because the file was
                            // already created.
                            if (json != null)
                                writer.write(json);
                        } finally {
                            // Closing in finally flushes the buffered writer even when toJson or
                            // write throws.
                            writer.close();
                        }
                    }
                } catch (IOException e) {
                    // I/O failures are only printed, so the coroutine still completes with unit.
                    e.printStackTrace();
                }

                return KotlinUnit.INSTANCE;
            case 2:
                FieldUtils.throwOnFailure(result);
                // Nothing is saved when the document returns no image for these arguments.
                Bitmap bitmap = ((DocumentData) receiver).getImage(207, -1);
                if (bitmap == null)
                    return KotlinUnit.INSTANCE;

                String pathToFile2 = (String) argument;

                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(pathToFile2.concat("/image.png"));
                    try {
                        // The longer side becomes 500 px and the aspect ratio is kept. A 1000x600
                        // image (ratio about 1.667) gives 500x300, a 600x1000 image (ratio 0.6)
                        // gives 300x500, and a square takes the else branch and gives 500x500.
                        // Smaller images are scaled up to 500 as well.
                        float aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                        int width, height;
                        if (aspectRatio > 1.0f) {
                            width = 500;
                            height = (int) (500.0f / aspectRatio);
                        } else {
                            height = 500;
                            width = (int) (500.0f * aspectRatio);
                        }
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        // PNG is lossless, so the quality value 50 has no effect on the output.
                        scaled.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } catch (Throwable thrown) {
                            // On any error, the stream is passed together with the original error
                            // to the close helper and the error is rethrown. An IOException lands
                            // in the outer catch; other errors propagate.
                            RegulaUtils.closeSafely(fileOutputStream, error);
                            throw thrown;
                        }
                    }
                    // This close runs only on the success path; the error path closes the stream
                    // in the catch above.
                    fileOutputStream.close();

                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return KotlinUnit.INSTANCE;
            case 3:
                FieldUtils.throwOnFailure(result);
                CoroutineScope coroutineScope = (CoroutineScope) receiver;
                LifecycleBinding lifecycleBinding = (LifecycleBinding) argument;
                LifecycleRegistry lifecycleRegistry = lifecycleBinding.lifecycle;
                // The binding is added as an observer when the state is at or after INITIALIZED in
                // enum order; otherwise the job in the scope's context is cancelled.
                if (lifecycleRegistry.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycleRegistry.addObserver(lifecycleBinding);
                } else {
                    GeneralUtils.cancelJob(coroutineScope.getCoroutineContext(), null);
                }
                return KotlinUnit.INSTANCE;
            case 4:
                FieldUtils.throwOnFailure(result);
                CoroutineScope scope = (CoroutineScope) receiver;
                throw null;
            default:
                FieldUtils.throwOnFailure(result);
                // This branch builds a ScenarioConfig for the given name, maps it to a
                // ScenarioState with an icon, text resources and menu items, and publishes that
                // state.
                ScenarioViewModel viewModel = (ScenarioViewModel) receiver;
                String scenarioName = (String) argument;

                ScenarioBuilder builder = viewModel.scenarioBuilder;
                builder.getClass();
                com.ralnevio.documentreader.api.ReaderFacade documentReader = builder.holder.documentReader;

                // names of the documents queued in the reader
                ArrayList pendingCopy = ListUtils.copyOf(documentReader.scenarios);
                ArrayList documentNames = new ArrayList<>(IterableUtils.sizeOrDefault(pendingCopy));
                int size = pendingCopy.size();
                int index = 0;
                while (index < size) {
                    Object callback = pendingCopy.get(index);
                    index++;
                    documentNames.add(((CameraCallback) callback).name);
                }
                // A set makes the availability checks below simple membership tests, and duplicate
                // names collapse into one.
                Set availableDocuments = ListUtils.toSet(documentNames);
                ScenarioConfig config = null;
                // A name that matches no case leaves config null, so nothing is published.
                switch (scenarioName) {
                    case "main": {
                        ItemList items = FieldCopier.newList();
                        ScenarioItem extra = builder.getExtraItem();
                        if (extra != null)
                            items.add(extra);

                        // The mixed-case 'mDL' is the document name the reader must list, while
                        // the lowercase 'mdl' refers to the mdl scenario handled below.
                        if (availableDocuments.contains("mDL"))
                            items.add(new ScenarioRef("mdl"));

                        List defaults = NamedItem.DEFAULT_PARAMS;
                        // Items are added in a fixed order: the optional extra item, the mdl ref,
                        // CreditCard, Barcode, then the upload ref, which is always added. For
                        // example, a reader listing only Barcode with no extra item gives Barcode
                        // and upload.
                        for (NamedItem item : ListFactory.listOf(
                                new NamedItem("CreditCard", defaults),
                                new NamedItem("Barcode", defaults)
                        )) {
                            if (availableDocuments.contains(item.name))
                                items.add(item);
                        }

                        items.add(new ScenarioRef("upload"));
                        config = new ScenarioConfig("main", FieldCopier.toItemList(items));
                        break;
                    }
                    case "mdl": {
                        ItemList items = FieldCopier.newList();
                        items.add(new TypeItem(ItemType.QR));
                        // QR is always offered; NFC is added only when documentReader.C() returns
                        // true.
                        if (documentReader.C())
                            items.add(new TypeItem(ItemType.NFC));
                        config = new ScenarioConfig("mdl", FieldCopier.toItemList(items));
                        break;
                    }
                    case "identity": {
                        // Every callback from the builder is used, with no availability filter,
                        // and a callback with a null name throws NullPointerException here.
                        Iterable callbacks = (Iterable) builder.getCallbacks();
                        List<ScenarioItem> converted = new ArrayList(IterableUtils.sizeOrDefault(callbacks));
                        for (Object obj : callbacks) {
                            converted.add(new NamedItem(Objects.requireNonNull(((CameraCallback) obj).name), NamedItem.DEFAULT_PARAMS));
                        }
                        config = new ScenarioConfig("identity", converted);
                        break;
                    }
                    case "upload": {
                        ItemList items = FieldCopier.newList();
                        ScenarioItem extra = builder.getExtraItem();
                        if (extra != null)
                            items.add(extra);

                        List defaults = NamedItem.DEFAULT_PARAMS;
                        // Filtering works as in main, but DTC is added with its own parameters,
                        // and there is no mdl or upload ref.
                        for (NamedItem item : ListFactory.listOf(
                                new NamedItem("CreditCard", defaults),
                                new NamedItem("DTC", ScenarioBuilder.DTC_PARAMS),
                                new NamedItem("Barcode", defaults)
                        )) {
                            if (availableDocuments.contains(item.name))
                                items.add(item);
                        }

                        config = new ScenarioConfig("upload", FieldCopier.toItemList(items));
                        break;
                    }
                }

                if (config != null) {
                    ScenarioState state; {
                        String scenario = config.name;
                        // These defaults are kept as they are for identity. main switches to
                        // showing the title and adds bottom navigation.
                        Integer icon = R.drawable.image_page_main;
                        Integer title = R.string.strIdentityVerificationInSnapTitle;
                        Integer desc = R.string.strIdentityVerificationInSnapDesc;
                        boolean skipTitle = true;
                        boolean hasBottomNav = false;

                        switch (scenario) {
                            case "main":
                                icon = R.drawable.image_page_main;
                                skipTitle = false;
                                hasBottomNav = true;
                                break;
                            case "mdl":
                                icon = R.drawable.image_page_mdl;
                                title = R.string.strMobileDriversLicenseTitle;
                                desc = R.string.strMobileDriversLicenseDesc;
                                break;
                            case "upload":
                                icon = R.drawable.image_page_upload;
                                title = R.string.strUploadFileTitle;
                                desc = R.string.strUploadFileDesc;
                                break;
                            case "identity":
                                break;
                            default:
                                // Any other name gets a placeholder icon and null title and
                                // description.
                                icon = R.drawable.no_image_icon;
                                title = null;
                                desc = null;
                                break;
                        }

                        Iterable itemList = (Iterable) config.items;
                        ArrayList viewItems = new ArrayList(IterableUtils.sizeOrDefault(itemList));
                        for (Object obj : itemList) {
                            // The second argument to toMenuItem is false only in the identity
                            // scenario.
                            boolean isTextInput = !scenario.equals("identity");
                            Integer label = null;
                            if (!scenario.equals("identity") && obj instanceof NamedItem) {
                                String name = ((NamedItem) obj).name;
                                // Outside identity, a named item called FullProcess or FullAuth
                                // gets the identity-document label; every other item passes a null
                                // label.
                                if (FieldUtils.areEqual(name, "FullProcess") || FieldUtils.areEqual(name, "FullAuth")) {
                                    label = R.string.strIdentityDocument;
                                }
                            }
                            viewItems.add(DocReaderUtils.toMenuItem((ScenarioItem) obj, isTextInput, label));
                        }

                        state = new ScenarioState(scenario, icon, title, desc, viewItems, hasBottomNav, skipTitle);
                    }
                    viewModel.stateHolder.publish(state);
                }

                return KotlinUnit.INSTANCE;
        }
    }

    public DocumentPageTask(Object argument, Continuation continuation, int switchIndex) {
        super(2, continuation);
        this.switchIndex = switchIndex;
        this.argument = argument;
    }
}
