// Stand-in for AndroidX core-ktx's SharedPreferences.edit extension: runs the action on an
// editor and applies it (commits it when commit is true).
package androidx.core.content

import android.content.SharedPreferences

inline fun SharedPreferences.edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    action(editor)
    if (commit) editor.commit() else editor.apply()
}
