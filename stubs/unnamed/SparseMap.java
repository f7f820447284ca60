// Stands in for the collection library's int-keyed map: sorted keys with their values side by
// side. A removed value is marked DELETED and dropped at the next compaction.
package unnamed;

import java.util.Arrays;

public class SparseMap<E> {
    public static final Object DELETED = new Object();

    public boolean garbage;
    public int[] keys;
    public Object[] values;
    public int count;

    public SparseMap(int capacity) {
        keys = new int[capacity];
        values = new Object[capacity];
    }

    public E get(int key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public E get(int key, E valueIfKeyNotFound) {
        int index = Arrays.binarySearch(keys, 0, count, key);
        if (index < 0 || values[index] == DELETED) {
            return valueIfKeyNotFound;
        }
        return (E) values[index];
    }

    public void put(int key, E value) {
        // This stub compacts before every put once any value is marked DELETED, while the library
        // reuses a DELETED slot at the insertion point and compacts only when the arrays are full.
        compact();
        int index = Arrays.binarySearch(keys, 0, count, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        index = ~index;
        if (count == keys.length) {
            keys = Arrays.copyOf(keys, count * 2 + 1);
            values = Arrays.copyOf(values, count * 2 + 1);
        }
        System.arraycopy(keys, index, keys, index + 1, count - index);
        System.arraycopy(values, index, values, index + 1, count - index);
        keys[index] = key;
        values[index] = value;
        count++;
    }

    public int size() {
        compact();
        return count;
    }

    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        compact();
        return (E) values[index];
    }

    private void compact() {
        if (!garbage) {
            return;
        }
        int kept = 0;
        for (int i = 0; i < count; i++) {
            if (values[i] != DELETED) {
                keys[kept] = keys[i];
                values[kept] = values[i];
                kept++;
            }
        }
        Arrays.fill(values, kept, count, null);
        count = kept;
        garbage = false;
    }
}
