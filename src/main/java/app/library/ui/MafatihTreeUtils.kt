/*
 * Provides search and traversal helpers over a tree of MafatihNode folders holding MafatihText
 * entries. Lookups walk the tree depth first and return the path from a root. orderedEntries and
 * flattenNodes arrange a node's folders and texts for display. collectMatches combines
 * normalize-based matching with recursion to gather hits along with the titles of their enclosing
 * nodes.
 */
package app.library.ui

import ir.quatalix.app.feature.library.MafatihNode
import ir.quatalix.app.feature.library.MafatihText
import java.util.Locale

abstract class MafatihTreeUtils {
    companion object {
        // Arabic diacritics, tatweel, Quranic marks, zero-width non-joiner and right-to-left mark
        @JvmField
        val diacriticPattern = Regex("[\\u064B-\\u065F\\u0670\\u0640\\u06D6-\\u06ED\\u200C\\u200F]")

        /** Finds the text with [id] together with the path of nodes leading to it, root first. */
        @JvmStatic
        fun findTextWithPath(
            id: String,
            nodes: List<MafatihNode>
        ): Pair<MafatihText, List<MafatihNode>>? {
            // The search is depth first: a node's own texts are checked before its children, and
            // the first hit wins. For example, a root A whose child B holds the text gives (text,
            // [A, B]). An empty list gives null.
            for (node in nodes) {
                val element = node.texts.firstOrNull { it.id == id }
                if (element != null) {
                    return element to listOf(node)
                }
                val (text, path) = findTextWithPath(id, node.children) ?: continue
                return text to (listOf(node) + path)
            }
            return null
        }

        @JvmStatic
        fun matchesAny(
            query: String,
            vararg values: String?
        ): Boolean {
            val normalizedQuery = normalize(query)
            // A query that normalizes to empty, such as spaces or only stripped marks, matches
            // everything, even with no values. Null values are skipped.
            if (normalizedQuery.length == 0) {
                return true
            }
            for (value in values) {
                if (value != null && normalize(value).contains(normalizedQuery, false)) {
                    return true
                }
            }
            return false
        }

        /** Strips diacritics, unifies Arabic and Persian letter forms, lowercases and trims. */
        @JvmStatic
        fun normalize(text: String): String {
            return diacriticPattern.replace(java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFKC), "")
                .replace('\u064a', '\u06cc')
                .replace('\u0649', '\u06cc')
                .replace('\u0643', '\u06a9')
                .replace('\u0623', '\u0627')
                .replace('\u0625', '\u0627')
                .replace('\u0622', '\u0627')
                .replace('\u0671', '\u0627')
                .replace('\u0629', '\u0647')
                .replace('\u0624', '\u0648')
                .replace('\u0626', '\u06cc')
                .lowercase(Locale.ROOT)
                .trim()
        }

        /** Lists the node's folders and texts, those named in its order first. */
        @JvmStatic
        fun orderedEntries(node: MafatihNode): List<MafatihEntry> {
            val linkedHashMap = LinkedHashMap<String, MafatihEntry>()
            for (child in node.children) {
                // Folders are added before texts, and texts use putIfAbsent, so a text sharing an
                // id with a child folder is dropped.
                linkedHashMap[child.id] = FolderItem(child)
            }
            for (text in node.texts) {
                linkedHashMap.putIfAbsent(text.id, TextItem(text))
            }
            val order = node.order ?: emptyList()
            val ordered = ArrayList<MafatihEntry>()
            // Removing each listed id means an id listed twice appears once, and ids with no entry
            // are ignored. For example, folder F with texts T1 and T2 and order [T2, F] gives [T2,
            // F, T1].
            for (id in order) {
                val entry = linkedHashMap.remove(id.toString())
                if (entry != null) {
                    ordered.add(entry)
                }
            }
            return ordered + linkedHashMap.values
        }

        /** Returns the path of nodes to the node with [id], root first, or an empty list. */
        @JvmStatic
        fun findAncestors(
            id: String,
            nodes: List<MafatihNode>
        ): List<MafatihNode> {
            for (node in nodes) {
                if (node.id == id) {
                    return listOf(node)
                }
                // The first match in depth-first order wins, and the path ends with the matched
                // node itself.
                val path = findAncestors(id, node.children)
                return if (path.isEmpty()) continue else listOf(node) + path
            }
            return emptyList()
        }

        @JvmStatic
        fun flattenNodes(nodes: List<MafatihNode>): ArrayList<MafatihText> {
            val result = ArrayList<MafatihText>()
            for (node in nodes) {
                // Without an order, texts come before child folders, the reverse of the unlisted
                // tail in orderedEntries. Folders are expanded recursively in place.
                val entries: List<MafatihEntry> = if (node.order != null) {
                    orderedEntries(node)
                } else {
                    node.texts.map { TextItem(it) } + node.children.map { FolderItem(it) }
                }
                val flatMap = entries.flatMap { entry ->
                    when (entry) {
                        is TextItem -> {
                            return@flatMap listOf(entry.text)
                        }
                        is FolderItem -> {
                            return@flatMap flattenNodes(listOf(entry.node))
                        }
                    }
                }
                result.addAll(flatMap)
            }
            return result
        }

        @JvmStatic
        fun collectMatches(
            str: String,
            list: ArrayList<Any?>,
            ancestors: List<MafatihNode>,
            nodeList: List<String>
        ) {
            // Node hits carry nodeList, the titles above the node, and are flagged true. Text hits
            // carry those titles plus their node's title and are flagged false. Entries are
            // appended in pre-order, and a blank query adds every node and text.
            for (element in ancestors) {
                val combinedText = element.title
                if (matchesAny(str, combinedText)) {
                    list.add(MafatihHit(element.id, combinedText, true, nodeList))
                }
                val ancestorTitles = nodeList + combinedText
                val list2 = element.texts.filter { matchesAny(str, it.title) }
                for (text in list2) {
                    list.add(MafatihHit(text.id, text.title, false, ancestorTitles))
                }
                collectMatches(str, list, element.children, ancestorTitles)
            }
        }
    }
}
