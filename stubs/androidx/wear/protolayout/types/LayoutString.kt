// Stand-in for androidx.wear.protolayout's types (not served): a static layout string.
package androidx.wear.protolayout.types

class LayoutString(val staticValue: String)

val String.layoutString: LayoutString
    get() = LayoutString(this)
