// Stand-in for androidx.wear.protolayout:protolayout-material3 (not served): the components
// GateTileService calls, each a plain LayoutElementBuilders node without styling.
package androidx.wear.protolayout.material3

import androidx.wear.protolayout.DimensionBuilders
import androidx.wear.protolayout.LayoutElementBuilders.Box
import androidx.wear.protolayout.LayoutElementBuilders.LayoutElement
import androidx.wear.protolayout.LayoutElementBuilders.Text
import androidx.wear.protolayout.ModifiersBuilders.Clickable
import androidx.wear.protolayout.types.LayoutString

class MaterialScope

class ButtonGroupScope {
    internal val items = mutableListOf<LayoutElement>()

    fun buttonGroupItem(content: () -> LayoutElement) {
        items += content()
    }
}

fun MaterialScope.text(text: LayoutString): LayoutElement = Text(text.staticValue)

/**
 * The width is ignored here, whereas the library's textButton sizes the button by it.
 */
fun MaterialScope.textButton(
    onClick: Clickable,
    labelContent: MaterialScope.() -> LayoutElement,
    @Suppress("UNUSED_PARAMETER") width: DimensionBuilders.ContainerDimension? = null,
): LayoutElement = Box(listOf(labelContent()), onClick)

fun MaterialScope.textEdgeButton(onClick: Clickable, labelContent: MaterialScope.() -> LayoutElement): LayoutElement =
    Box(listOf(labelContent()), onClick)

fun MaterialScope.buttonGroup(content: ButtonGroupScope.() -> Unit): LayoutElement =
    Box(ButtonGroupScope().apply(content).items)

/** Title, main and bottom slots, top to bottom. */
fun MaterialScope.primaryLayout(
    mainSlot: (MaterialScope.() -> LayoutElement)? = null,
    titleSlot: (MaterialScope.() -> LayoutElement)? = null,
    bottomSlot: (MaterialScope.() -> LayoutElement)? = null,
): LayoutElement = Box(listOfNotNull(titleSlot, mainSlot, bottomSlot).map { it() })
