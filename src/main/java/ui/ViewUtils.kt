@file:JvmName("ViewUtilsKt")

package ui

import android.widget.EditText

/** The field's text without surrounding blanks. */
fun EditText.getTrimmedText(): String = text?.toString()?.trim() ?: ""

/** Leaves the field and hides its cursor. */
fun EditText.clearFocus() {
    isCursorVisible = false
    (this as android.view.View).clearFocus()
}
