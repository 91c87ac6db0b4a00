/*
 * Merge policies for semantics properties, each an (Any?, Any?) -> Any? function that takes the
 * parent's value and then the child's. Most entries cast the parent's value and return it, so the
 * child's value is dropped even when the parent's is null, and a wrong type throws
 * ClassCastException. CONCAT_LISTS and CONCAT_LIST_ITEMS append lists, MERGE_LABEL_LOCALE takes
 * missing fields from the child, KEEP_FIRST_OBJECT falls back to the child, and three entries
 * always throw IllegalStateException. COMPARE_FLOAT_PROPERTY orders SemanticsNodes by traversal
 * index instead of merging.
 */
package app.semantics.merge

import androidx.compose.ui.semantics.SemanticsNode
import app.semantics.actions.ActionNode
import app.semantics.values.PaneValue
import app.semantics.values.RoleValue

/**
 * A set of merge functions used when two semantics property values conflict.
 */
public enum class SemanticsMerger : (Any?, Any?) -> Any? {

    /**
     * Keeps the parent's value.
     */
    KEEP_FIRST_ROLE {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            return parent as RoleValue?
        }
    },

    KEEP_FIRST_PANE {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            return parent as PaneValue?
        }
    },

    /**
     * Concatenates the parent's list with the child's; without a parent list the child's is used.
     */
    CONCAT_LISTS {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            if (parent == null) {
                return child
            }

            // A copy of the parent list is extended, so neither input is modified: [a] and [b]
            // give a new list [a, b].
            val merged = (parent as List<Any?>).toMutableList()
            merged.addAll(child as List<Any?>)
            return merged
        }
    },

    CONCAT_STRINGS {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            // Returns the parent's string unchanged and never uses the child's.
            return parent as String?
        }
    },

    /**
     * Orders two nodes by their traversal index, a missing index counting as 0.
     */
    COMPARE_FLOAT_PROPERTY {
        override operator fun invoke(left: Any?, right: Any?): Any? {
            // With indices -1, none and 2, the nodes order as -1 < 0 < 2, and the result is the
            // Int returned by Float.compareTo.
            val leftValue = (left as SemanticsNode).unmergedConfig.map.get(SemanticsKeys.traversalIndex) as Number? ?: 0.0f
            val rightValue = (right as SemanticsNode).unmergedConfig.map.get(SemanticsKeys.traversalIndex) as Number? ?: 0.0f
            return leftValue.toFloat().compareTo(rightValue.toFloat())
        }
    },
    KEEP_FIRST_FLOAT {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            return parent as Float?
        }
    },
    /**
     * Works like CONCAT_LISTS: a null parent returns the child list itself, otherwise a new list
     * holds the parent's items followed by the child's.
     */
    CONCAT_LIST_ITEMS {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            if (parent == null) {
                return child
            }

            val merged = (parent as List<Any?>).toMutableList()
            merged.addAll(child as List<Any?>)
            return merged
        }
    },
    THROW_PANE_UNMERGEABLE {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            return parent as Unit?
        }
    },

    THROW_POPUP_UNMERGEABLE {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            throw IllegalStateException("merge function called on unmergeable property IsPopup. A popup should not be a child of a clickable/focusable node.")
        }
    },

    KEEP_FIRST_BOOLEAN {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            return parent as Boolean?
        }
    },
    KEEP_FIRST_DIALOG {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            throw IllegalStateException("merge function called on unmergeable property IsDialog. A dialog should not be a child of a clickable/focusable node.")
        }
    },

    KEEP_FIRST_STATE {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            return parent as Unit?
        }
    },

    THROW_DIALOG_UNMERGEABLE {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            return parent as Unit?
        }
    },

    KEEP_FIRST_STRING {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            return parent as String?
        }
    },
    KEEP_FIRST_TEXT {
        public override operator fun invoke(parent: Any?, child: Any?): Any? {
            return parent as IndexedItem?
        }
    },
    MERGE_LABEL_LOCALE {
        public override operator fun invoke(parent: Any?, child: Any?): Any? {
            // Each field comes from the parent if that field is non-null, otherwise from the
            // child. For example, a null parent and a child of ("Hi", fa) give ("Hi", fa), and
            // when both are null the !! throws NullPointerException.
            parent as LabelWithLocale?
            child as LabelWithLocale?
            return LabelWithLocale(parent?.text ?: child!!.text, parent?.locale ?: child!!.locale)
        }
    },

    KEEP_FIRST_LABEL {

        override operator fun invoke(parent: Any?, child: Any?): Any? {
            throw IllegalStateException("merge function called on unmergeable property PaneTitle.")
        }
    },
    KEEP_FIRST_ACTION {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            return parent as ActionNode?
        }
    },
    KEEP_FIRST_OBJECT {
        override operator fun invoke(parent: Any?, child: Any?): Any? {
            // Returns the parent, or the child when the parent is null, without checking either
            // type.
            return parent?: child
        }
    },
    ;

}
