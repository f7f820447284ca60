/*
 * Tracks which children of a RecyclerView are hidden and translates between visible indexes, which
 * skip hidden children, and raw child positions. A Bucket bit chain holds one bit per raw
 * position, set for hidden children, while hiddenViews keeps the hidden View objects. Attaching
 * inserts a bit at the raw position, detaching removes it and unhide clears it, so the bits stay
 * aligned with the children; getOffset maps visible to raw and indexOfView maps back. Every method
 * casts the callback to RecyclerViewCallback, so the constructor must be given one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChildHelper {

    /**
     * Bit i is set when raw child i is hidden; it must shift with every add and remove on the
     * RecyclerView.
     */
    public final Bucket bitset;

    public final Callback callback;

    public final List<View> hiddenViews;

    public ChildHelper(Callback callback) {
        this.callback = callback;
        this.bitset = new Bucket();
        this.hiddenViews = new ArrayList<>();
    }

    public void attachViewAt(View child, int offset, boolean hidden) {
        // A negative offset appends after all raw children, hidden ones included; otherwise the
        // visible index is mapped to a raw position.
        if (offset < 0) {
            offset = ((RecyclerViewCallback) callback).getChildCount();
        } else {
            offset = this.getOffset(offset);
        }

        // Inserting the bit before addView shifts the bits of later children up by one, just as
        // the views shift.
        this.bitset.insertBit(offset, hidden);
        if (hidden) {
            this.hiddenViews.add(child);
            ((RecyclerViewCallback) callback).onViewHidden(child);
        }

        RecyclerViewCallback callback = (RecyclerViewCallback) this.callback;
        callback.recyclerView.addView(child, offset);
        callback.recyclerView.onChildAttachedToWindow(child);
    }

    public void attachViewWithParams(View child, int offset, ViewGroup.LayoutParams layoutParams, boolean hidden) {
        if (offset < 0) {
            offset = ((RecyclerViewCallback) this.callback).getChildCount();
        } else {
            offset = this.getOffset(offset);
        }

        this.bitset.insertBit(offset, hidden);
        if (hidden) {
            this.hiddenViews.add(child);
            ((RecyclerViewCallback) this.callback).onViewHidden(child);
        }

        ((RecyclerViewCallback) this.callback).attachViewToParent(child, offset, layoutParams);
    }

    public void detachViewAt(int index) {
        // The visible index becomes a raw position whose bit is removed, so later bits shift down
        // with the detached view.
        index = this.getOffset(index);
        this.bitset.removeBit(index);
        RecyclerViewCallback callback = (RecyclerViewCallback) this.callback;
        View child = callback.recyclerView.getChildAt(index);
        if (child != null) {
            RecyclerView.ViewHolder vh = callback.recyclerView.getChildViewHolder(child);
            if (vh != null) {
                // A child already temporarily detached is refused; otherwise it is told it is
                // starting a temporary detach before the layout manager detaches it.
                if (child.isTemporarilyDetached()) {
                    StringBuilder builder = new StringBuilder().append("called detach on an already detached child ")
                            .append(vh);
                    throw new IllegalArgumentException(DebugLabels.withLabel(callback.recyclerView, builder));
                }

                child.dispatchStartTemporaryDetach();
            }
        }

        callback.recyclerView.getLayoutManager().detachViewAt(index);
    }

    public View getChildAt(int index) {
        index = this.getOffset(index);
        return ((RecyclerViewCallback) this.callback).getChildAt(index);
    }

    public View getChildAtRaw(int index) {
        return ((RecyclerViewCallback) callback).recyclerView.getChildAt(index);
    }

    public int getChildCount() {
        return ((RecyclerViewCallback) callback).getChildCount();
    }

    /**
     * Returns -1 for a negative index or for one with no matching raw position below the child
     * count.
     */
    public final int getOffset(int index) {
        if (index < 0) {
            return -1;
        } else {
            int limit = ((RecyclerViewCallback) callback).getChildCount();

            int offset;
            int diff;
            // jump ahead by the number of positions still missing until the visible index is reached
            for (offset = index; offset < limit; offset += diff) {
                int removedBefore = bitset.countOnesBefore(offset);
                // diff counts the visible positions still missing; advancing by it adds at most
                // diff visible positions, so the target is never passed. With raw 1 hidden and
                // index 2: offset 2 gives diff 1, then offset 3 gives diff 0.
                diff = index - (offset - removedBefore);
                if (diff == 0) {
                    // A hidden position can have the right count before it; skipping hidden bits
                    // reaches the visible child with that index.
                    while (bitset.getBit(offset)) {
                        ++offset;
                    }

                    return offset;
                }
            }

            return -1;
        }
    }

    public int getVisibleChildCount() {
        return ((RecyclerViewCallback) callback).getChildCount() - hiddenViews.size();
    }

    public int indexOfView(View view) {
        int index = ((RecyclerViewCallback) callback).recyclerView.indexOfChild(view);

        if (index == -1) {
            return -1;
        } else {
            // Hidden views have no visible index; otherwise earlier hidden children are
            // subtracted, so with raw 1 hidden a view at raw 3 gets 2.
            return this.bitset.getBit(index) ? -1 : index - this.bitset.countOnesBefore(index);
        }
    }

    public boolean isHidden(View view) {
        return this.hiddenViews.contains(view);
    }

    public final boolean unhide(View view) {
        // The view leaves the list and its bit is cleared, so it has a visible index again.
        int index = ((RecyclerViewCallback) callback).recyclerView.indexOfChild(view);
        if (this.hiddenViews.remove(view)) {
            // A hidden view no longer among the children only leaves the list; there is no bit to
            // clear.
            if (index != -1) {
                this.bitset.clearBit(index);
            }
            ((RecyclerViewCallback) callback).onViewUnhidden(view);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return this.bitset.toString() + ", hidden list:" + this.hiddenViews.size();
    }

    /**
     * Callbacks to interact with the ChildHelper
     */
    public interface Callback {
    }


    /**
     * Growable bitset made of chained 64-bit words: bit i sits in bit i mod 64 of the bucket i /
     * 64 links along the chain.
     */
    public static class Bucket {
        public long bits = 0L;
        public Bucket next;

        /**
         * @param index The index at wich the bit is to be set
         */
        public void setBit(int index) {
            if (index >= 64) {
                this.ensureNext();
                this.next.setBit(index - 64);
            } else {
                this.bits |= 1L << index;
            }

        }

        /**
         * @param index Index of the bit to be cleared
         */
        public void clearBit(int index) {
            if (index >= 64) {
                if (this.next != null) {
                    this.next.clearBit(index - 64);
                }

            } else {
                this.bits &= ~(1L << index);
            }
        }

        /**
         * @param index The index of the bit whose boolean value is to be found
         * @return boolean set or not set at the given index
         */
        public boolean getBit(int index) {
            if (index >= 64) {
                this.ensureNext();
                return this.next.getBit(index - 64);
            } else {
                return (this.bits & 1L << index) != 0L;
            }
        }

        public final void ensureNext() {
            if (this.next == null) {
                this.next = new Bucket();
            }
        }

        public void reset() {
            this.bits = 0L;
            if (this.next != null) {
                this.next.reset();
            }

        }

        /**
         * @param offset The bit index to count up to (exclusive)
         * @return Number of set bits that are lower than the given offset
         */
        public int countOnesBefore(int offset) {
            if (this.next != null) {
                if (offset >= 64) {
                    return Long.bitCount(this.bits) + this.next.countOnesBefore(offset - 64);
                } else {
                    // The mask keeps the bits below offset: 0b1011 with offset 2 counts 2. The >=
                    // 64 tests matter because Java uses only the low six bits of a long shift, so
                    // 1L << 64 is 1.
                    return Long.bitCount(this.bits & (1L << offset) - 1L);
                }
            } else {
                return offset >= 64 ? Long.bitCount(this.bits) : Long.bitCount(this.bits & (1L << offset) - 1L);
            }
        }

        /**
         * @param index The index to be removed
         * @return {@code true} if the bit at the given index was set; {@code false}
         * otherwise
         */
        public boolean removeBit(int index) {
            if (index >= 64) {
                this.ensureNext();
                return this.next.removeBit(index - 64);
            } else {
                long mask = 1L << index;
                boolean value = (this.bits & mask) != 0L;
                this.bits &= ~mask;
                // mask now covers the bits below index, which stay; the rest rotates right one
                // place, moving the cleared bit to position 63. Example: 0b1110 with index 1 gives
                // 0b110.
                --mask;
                long bits = this.bits;
                long newBits = bits & mask | Long.rotateRight(bits & ~mask, 1);
                this.bits = newBits;
                if (this.next != null) {
                    // The next bucket's bit 0 moves into bit 63, and removing it there continues
                    // the shift down the chain.
                    if (this.next.getBit(0)) {
                        this.setBit(63);
                    }

                    this.next.removeBit(0);
                }

                return value;
            }
        }

        /**
         * @param index        The index to insert
         * @param bitOne If set, the index will be set.
         */
        public void insertBit(int index, boolean bitOne) {
            if (index >= 64) {
                this.ensureNext();
                this.next.insertBit(index - 64, bitOne);
            } else {
                // Bit 63 is pushed out by the shift and carries into bit 0 of the next bucket.
                boolean lastBit = (this.bits & Long.MIN_VALUE) != 0L;
                long mask = (1L << index) - 1L;
                long bits = this.bits;
                // Bits from index up move left one place while lower bits stay: 0b101 with index 1
                // becomes 0b1001, and setting bit 1 gives 0b1011.
                this.bits = (bits & ~mask) << 1 | bits & mask;
                if (bitOne) {
                    this.setBit(index);
                } else {
                    this.clearBit(index);
                }

                // An existing next bucket must shift even with no carry, so that it stays aligned.
                if (lastBit || this.next != null) {
                    this.ensureNext();
                    this.next.insertBit(0, lastBit);
                }
            }
        }

        @Override
        public String toString() {
            return this.next == null ? Long.toBinaryString(this.bits) : this.next.toString() + "xx" + Long.toBinaryString(this.bits);
        }
    }

}
