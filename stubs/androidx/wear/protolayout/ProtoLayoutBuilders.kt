// Stand-in for androidx.wear.protolayout:protolayout (not served): only the builders GateTileService
// calls. They build a plain tree that a run can read instead of the renderer's protos.
package androidx.wear.protolayout

import android.content.ComponentName

object ActionBuilders {
    interface Action
    interface AndroidExtra

    class AndroidStringExtra(val value: String) : AndroidExtra

    /** Starts [component] with [extras]. */
    class LaunchAction(val component: ComponentName, val extras: Map<String, AndroidExtra>) : Action

    fun launchAction(component: ComponentName, extras: Map<String, AndroidExtra> = emptyMap()): LaunchAction =
        LaunchAction(component, extras)

    fun stringExtra(value: String): AndroidStringExtra = AndroidStringExtra(value)
}

object DimensionBuilders {
    interface ContainerDimension

    object ExpandedDimensionProp : ContainerDimension

    fun expand(): ContainerDimension = ExpandedDimensionProp
}

object ModifiersBuilders {
    class Clickable(val id: String?, val onClick: ActionBuilders.Action)
}

object LayoutElementBuilders {
    interface LayoutElement

    class Text(val text: String) : LayoutElement

    /** A container; with a [clickable] it is a button. */
    class Box(val contents: List<LayoutElement>, val clickable: ModifiersBuilders.Clickable? = null) : LayoutElement

    class Column(
        val contents: List<LayoutElement>,
        val width: DimensionBuilders.ContainerDimension?,
        val height: DimensionBuilders.ContainerDimension?,
    ) : LayoutElement {
        class Builder {
            private val contents = mutableListOf<LayoutElement>()
            private var width: DimensionBuilders.ContainerDimension? = null
            private var height: DimensionBuilders.ContainerDimension? = null

            fun setWidth(width: DimensionBuilders.ContainerDimension) = apply { this.width = width }

            fun setHeight(height: DimensionBuilders.ContainerDimension) = apply { this.height = height }

            fun addContent(content: LayoutElement) = apply { contents += content }

            fun build(): Column = Column(contents.toList(), width, height)
        }
    }
}

object TimelineBuilders {
    class Timeline(val layout: LayoutElementBuilders.LayoutElement) {
        companion object {
            /**
             * The layout is kept as is, whereas the library's Timeline.fromLayoutElement wraps the
             * element in a single timeline entry.
             */
            fun fromLayoutElement(layoutElement: LayoutElementBuilders.LayoutElement): Timeline = Timeline(layoutElement)
        }
    }
}
