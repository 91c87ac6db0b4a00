/*
 * Builds lookup maps over the content's verses on demand, choosing the shape by mode. Modes 0 and
 * 2 map each verse id to its verse. Mode 1 and every other mode map each categoryId to the list of
 * its verses. Every call creates a new LinkedHashMap, so results follow the order of the verses
 * and are never shared between calls. Empty verses give an empty map.
 */
package app.alriren;

import ir.quatalix.app.feature.hifz.HifzContent;
import ir.quatalix.app.feature.hifz.HifzVerse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class VerseMapProvider implements Function0 {
    /**
     * Only 1 and values other than 0 and 2 produce the grouping, so 0 and 2 are interchangeable.
     */
    public final int mode;
    public final HifzContent content;

    public VerseMapProvider(HifzContent content, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Verses keyed by id
                Iterable verses = content.verses;

                // Capacity comes from mapCapacity applied to the verse count, using 10 when the
                // iterable has no known size, and it is never allowed below 16. For example, 5
                // verses give a small value that is raised to 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(verses, 10));
                if (capacity < 16) capacity = 16;
                Map target = new LinkedHashMap(capacity);

                Iterator it = verses.iterator();

                while (it.hasNext()) {
                    HifzVerse verse = (HifzVerse) it.next();
                    // A later verse with the same id replaces the earlier one, but the key keeps
                    // its first insertion position.
                    target.put(verse.id, verse);
                }
                return target;
            }
            case 1: {
                // Verses grouped by category
                Iterable verses = content.verses;

                // Groups appear in the order their category first occurs, and each list keeps the
                // verses in their original order.
                LinkedHashMap groups = new LinkedHashMap();

                Iterator it = verses.iterator();

                while (it.hasNext()) {
                    HifzVerse verse = (HifzVerse) it.next();
                    Integer key = verse.categoryId;
                    Object group = groups.get(key);
                    // The list is created and stored for the first verse of each category, and
                    // later verses append to it. A null categoryId forms its own group.
                    if (group == null) {
                        group = new ArrayList();
                        groups.put(key, group);
                    }
                    ((List) group).add(verse);
                }
                return groups;
            }
            // Same result as mode 0, with the same sizing rule.
            case 2: {
                Iterable verses = content.verses;

                int size = CollectionsKt.collectionSizeOrDefault(verses, 10);
                int capacity = MapsKt.mapCapacity(size);
                if (capacity < 16) {
                    capacity = 16;
                }
                Map target = new LinkedHashMap(capacity);

                Iterator it = verses.iterator();

                while (it.hasNext()) {
                    HifzVerse verse = (HifzVerse) it.next();
                    target.put(verse.id, verse);
                }
                return target;
            }
            // Same grouping as mode 1, reached by every mode other than 0, 1 and 2.
            default: {
                Iterable verses = content.verses;

                Map groups = new LinkedHashMap();

                Iterator it = verses.iterator();

                while (it.hasNext()) {
                    HifzVerse verse = (HifzVerse) it.next();
                    Integer key = verse.categoryId;
                    Object group = groups.get(key);
                    if (group == null) {
                        group = new ArrayList();
                        groups.put(key, group);
                    }
                    ((List) group).add(verse);
                }
                return groups;
            }
        }
    }
}
