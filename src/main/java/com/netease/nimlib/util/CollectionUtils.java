/*
 * Offers static helpers over collections and lists: emptiness and size checks, list building,
 * joining to text, mapping, filtering, searching, grouping, in-place removal, sorting and a merge
 * of two sorted lists. None of them keeps state. Helpers that take a collection treat null as
 * having no items. Those that return a list or map build a new one, while merge, removeIf and sort
 * change the collection they are given.
 */
package com.netease.nimlib.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Null-safe collection helpers: a null collection counts as empty.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... items) {
        // The capacity is the argument count, so a call with no arguments gives an empty list that
        // can still grow.
        ArrayList<T> list = new ArrayList<>(items.length);
        Collections.addAll(list, items);
        return list;
    }

    public static <T> List<T> asList(T item) {
        // Unlike Collections.singletonList, the result can be changed, and a null item is kept as
        // its only element.
        List<T> list = new ArrayList<>(1);
        list.add(item);
        return list;
    }

    /**
     * Adds the items of the source to the target; nothing when either is null.
     */
    public static <T> void merge(Collection<T> target, Collection<? extends T> source) {
        if (target != null && source != null) {
            target.addAll(source);
        }
    }

    public static <T> String join(Collection<T> items, String separator, Function<T, String> toString) {
        // Uses an empty prefix and suffix, so join([a, b], ", ", f) gives "f(a), f(b)".
        return join(items, separator, "", "", toString);
    }

    public static <T> String join(Collection<T> items, String separator, String prefix, String suffix,
                                  Function<T, String> toString) {
        // The prefix and suffix are written even when items is null or empty, so join(null, ",",
        // "[", "]", f) gives "[]".
        StringBuilder builder = new StringBuilder(prefix);
        if (items != null) {
            boolean first = true;
            for (T item : items) {
                // The first flag puts a separator only between items: three items give two
                // separators.
                if (!first) {
                    builder.append(separator);
                }
                builder.append(toString.apply(item));
                first = false;
            }
        }
        return builder.append(suffix).toString();
    }

    public static <T, R> ArrayList<R> map(Collection<T> items, Function<T, R> function) {
        return map(items, false, function);
    }

    /**
     * The results of the function on each item, leaving out null results when skipNull is set.
     */
    public static <T, R> ArrayList<R> map(Collection<T> items, boolean skipNull, Function<T, R> function) {
        // Sized to the input. With skipNull some of that space goes unused. Without it, null
        // results are kept, so each position matches the input.
        ArrayList<R> list = new ArrayList<>(size(items));
        if (items != null) {
            for (T item : items) {
                R result = function.apply(item);
                if (result != null || !skipNull) {
                    list.add(result);
                }
            }
        }
        return list;
    }

    /**
     * convert, convertList and transform just forward to map and behave the same.
     */
    public static <T, R> ArrayList<R> convert(Collection<T> items, Function<T, R> function) {
        return map(items, function);
    }

    public static <T, R> ArrayList<R> convertList(Collection<T> items, boolean skipNull, Function<T, R> function) {
        return map(items, skipNull, function);
    }

    public static <T, R> ArrayList<R> transform(Collection<T> items, Function<T, R> function) {
        return map(items, function);
    }

    public static <T> ArrayList<T> filter(Collection<T> items, Predicate<T> predicate) {
        ArrayList<T> list = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (predicate.test(item)) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Returns the item itself, so a matching null item and no match both give null.
     */
    public static <T> T findFirst(Collection<T> items, Predicate<T> predicate) {
        if (items != null) {
            for (T item : items) {
                if (predicate.test(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The index of the first item that passes, -1 when none does.
     */
    public static <T> int indexOf(List<T> items, Predicate<T> predicate) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (predicate.test(items.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Runs the function on each item until it returns false.
     */
    public static <T> void forEach(Collection<T> items, Predicate<T> function) {
        if (items != null) {
            for (T item : items) {
                if (!function.test(item)) {
                    return;
                }
            }
        }
    }

    public static <T> void removeIf(Collection<T> items, Predicate<T> predicate) {
        if (items != null) {
            // Removing through the iterator avoids a ConcurrentModificationException; the
            // collection must support Iterator.remove.
            Iterator<T> iterator = items.iterator();
            while (iterator.hasNext()) {
                if (predicate.test(iterator.next())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * The items by key, in the order of their first appearance; items whose key is null are left
     * out when skipNullKey is set.
     */
    public static <T, K> Map<K, ArrayList<T>> groupBy(Collection<T> items, boolean skipNullKey, Function<T, K> key) {
        Map<K, ArrayList<T>> groups = new LinkedHashMap<>();
        if (items != null) {
            for (T item : items) {
                K k = key.apply(item);
                // When skipNullKey is false, null becomes a key with its own group, which
                // LinkedHashMap allows.
                if (k == null && skipNullKey) {
                    continue;
                }
                ArrayList<T> group = groups.get(k);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(k, group);
                }
                group.add(item);
            }
        }
        return groups;
    }

    public static <T> void sort(List<T> items, Comparator<? super T> comparator) {
        if (items != null) {
            // Collections.sort is stable, so items the comparator calls equal keep their order.
            Collections.sort(items, comparator);
        }
    }

    /**
     * Merges two lists that are each sorted by the comparator into one sorted list, of at most
     * limit items when limit is above 0.
     */
    public static <T> List<T> mergeSorted(List<T> a, List<T> b, int limit, Comparator<? super T> comparator) {
        // Example, a = [1, 4], b = [2, 3], limit 3: take 1 from a, then 2 and 3 from b, then stop
        // at three items, giving [1, 2, 3].
        List<T> merged = new ArrayList<>(size(a) + size(b));
        int i = 0;
        int j = 0;
        int sizeA = size(a);
        int sizeB = size(b);
        // Stops when both lists are used up or the limit is reached; a limit of 0 or below means
        // no limit.
        while ((i < sizeA || j < sizeB) && (limit <= 0 || merged.size() < limit)) {
            // Takes from a when b is used up or a's head is not greater than b's. Ties go to a, so
            // equal items from a come before those from b. The size checks also mean a null list
            // is never read.
            if (j >= sizeB || i < sizeA && comparator.compare(a.get(i), b.get(j)) <= 0) {
                merged.add(a.get(i++));
            } else {
                merged.add(b.get(j++));
            }
        }
        return merged;
    }
}
