/*
 * Routes flow events to UI actions for one of two hosts chosen by kind. Kind 0 handles main view
 * model events on MainActivity by launching a pending in-app update. Any other kind handles
 * scenario page actions on ScenarioFragment: navigation, image picking, opening results, or
 * starting the camera. getFunctionDelegate describes the host's bound onEvent, and equals and
 * hashCode both go through it. emit never suspends: it completes each action inline and returns
 * Unit, or null where an action cannot be completed.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import androidx.navigation.fragment.NavHostFragment
import com.ralnevio.documentreader.demo.ResultsActivityTabbed
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity
import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment
import com.ralnevio.dr.fullauthrfid.R

class EventCollector(val kind: Int, val target: Any?) :
    Emitter, FunctionAdapter {

    /**
     * Builds a new reference from kind and target on every call. Equality and hashing rely on it.
     */
    override fun getFunctionDelegate(): FunctionDelegate {
        return when (kind) {
            0 -> BoundFunctionReference(target as MainActivity, MainActivity::class.java, "onEvent", "onEvent(Lcom/ralnevio/documentreader/demo/presentation/ui/activity/viewModel/MainViewModel\$Event;)V", 4)
            else -> BoundFunctionReference(target as ScenarioFragment, ScenarioFragment::class.java, "onEvent", "onEvent(Lcom/ralnevio/documentreader/demo/presentation/ui/fragment/scenario/ScenarioViewModel\$Event;)Lkotlin/Unit;", 12)
        }
    }

    override fun emit(value: Any?, continuation: Continuation?): Any? {
        val done = KotlinUnit.INSTANCE
        when (kind) {
            0 -> {
                // A null event takes the else branch, which reports an unmatched when and returns
                // null.
                val event = value as MainViewModelEvent?
                val activity = target as MainActivity
                if (event != null) {
                    // Without stored update info there is nothing to launch, so the event is
                    // acknowledged with Unit.
                    val info = activity.updateInfo ?: return done
                    activity.getUpdateManager()
                    val launcher = activity.updateLauncher
                    // Bits of the required update options (app update type, asset pack deletion); both are always set
                    val flags = ((0 or 1) or 2).toByte()
                    if (flags.toInt() == 3) {
                        if (launcher != null) {
                            val updateIntent = info.pending
                            // info.enabled acts as a once-only guard: it is set before launching,
                            // so a later event with the same info launches nothing.
                            if (updateIntent != null && !info.enabled) {
                                info.enabled = true
                                val intentSender = updateIntent.intentSender
                                launcher.launch(SenderRequest(intentSender, null, 0, 0))
                                return done
                            }
                        }
                        return done
                    }
                    val builder = StringBuilder()
                    if ((flags.toInt() and 1) == 0) {
                        builder.append(" appUpdateType")
                    }
                    if ((flags.toInt() and 2) == 0) {
                        builder.append(" allowAssetPackDeletion")
                    }
                    Failures.fail("Missing required properties:" + builder.toString())
                } else {
                    MainActivity.ZERO
                    ErrorHelper.noWhenBranchMatched()
                }
                return null
            }
            else -> {
                val event = value as PageAction?
                val fragment = target as ScenarioFragment
                ScenarioFragment.delegatedProperties
                when (event) {
                    is OpenPage -> {
                        // Returns null instead of Unit when no navigation controller is found.
                        return switchRevision(event, fragment)
                    }
                    is PickImages -> pickImages(event, fragment)
                    is OpenResults -> fragment.startActivity(Intent(fragment.getContext(), ResultsActivityTabbed::class.java))
                    is RequestCamera -> {
                        val ctx = fragment.requireContext()
                        // The camera starts at once when permission is granted. Otherwise the
                        // request goes through cameraPermissionLauncher.
                        val granted = PermissionCompat.checkSelfPermission(ctx, "android.permission.CAMERA")
                        if (granted == PackageManager.PERMISSION_GRANTED) fragment.getViewModel().startCamera()
                        else fragment.cameraPermissionLauncher.launch("android.permission.CAMERA")
                    }
                    else -> {
                        // An unknown or null action returns null.
                        ErrorHelper.noWhenBranchMatched()
                        return null
                    }
                }
                return done
            }
        }
    }

    /**
     * Navigates along the scenario-to-scenario action, passing page_id and via_gallery in a bundle
     * to the new destination.
     */
    private fun switchRevision(event: OpenPage, fragment: ScenarioFragment): Any? {
        val nav = switchRef(fragment) ?: return null

        val args = Bundles.bundleOf(
            ValuePair("page_id", event.pageId),
            ValuePair("via_gallery", event.viaGallery)
        )

        nav.navigate(R.id.action_scenarioFragment_to_scenarioFragment, args)
        return KotlinUnit.INSTANCE
    }

    private fun pickImages(event: PickImages, fragment: ScenarioFragment) {
        val launcher = fragment.pickImagesLauncher
        launcher.launch(pickImagesArgs(event.list, fragment))
    }

    // Walks up the fragment hierarchy to the nearest NavHostFragment, falling back to the fragment's view
    private fun switchRef(fragment: ScenarioFragment): NavigationController? {
        // Each level checks itself, then its parent manager's primary navigation fragment, before
        // moving up to its parent.
        var current: BaseFragment? = fragment
        while (current != null) {
            if (current is NavHostFragment) {
                val controller = current.l0
                if (controller == null) {
                    NullChecks.failCast("null cannot be cast to non-null type androidx.navigation.NavController")
                    return null
                }
                return controller
            }
            val primary = current.getParentManager().primaryNavFragment
            if (primary is NavHostFragment) {
                val controller = primary.l0
                if (controller == null) {
                    NullChecks.failCast("null cannot be cast to non-null type androidx.navigation.NavController")
                    return null
                }
                return controller
            }
            current = current.parent
        }

        // The controller is looked up from the root view only when no ancestor is a
        // NavHostFragment. A fragment without a view ends with an illegal-state report and null.
        val view = fragment.rootView
        if (view == null) {
            ErrorHelper.illegalStateFor(fragment, "Fragment ", " does not have a NavController set")
            return null
        }

        return NavigationLookup.findController(view)
    }

    @Suppress("UNCHECKED_CAST")
    private fun pickImagesArgs(mimeTypes: List<*>, fragment: ScenarioFragment): Intent {

        val intent = Intent()

        if(mimeTypes.isNotEmpty()) {
            if (mimeTypes.size > 1) {
                intent.setType("*/*")
                intent.putExtra(Intent.EXTRA_MIME_TYPES, (mimeTypes as List<String>).toTypedArray())
            }
            else intent.setType(CollectionUtils.first(mimeTypes) as String?)
        }

        // Multiple selection is always allowed, even when only one MIME type is given.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        // Wraps the open-document intent in a chooser titled with strSelectImage.
        return Intent.createChooser(intent, fragment.getString(R.string.strSelectImage))
    }

    /**
     * Any object that is both an Emitter and a FunctionAdapter can match, so equality is decided
     * by the delegates rather than by class.
     */
    override fun equals(other: Any?): Boolean {
        return if(other == null) false
        else if(other is Emitter && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate()
        else false
    }

    /**
     * Hashes the same delegate that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
