// Stand-in for androidx.wear.protolayout's modifiers helpers (not served): clickable() only.
package androidx.wear.protolayout.modifiers

import androidx.wear.protolayout.ActionBuilders
import androidx.wear.protolayout.ModifiersBuilders

fun clickable(action: ActionBuilders.Action, id: String? = null): ModifiersBuilders.Clickable =
    ModifiersBuilders.Clickable(id, action)
