// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): a RecyclerView adapter
// over groups, each shown as an optional header, its children, and an optional footer. Subclasses
// give the counts, layouts and binding; a child tap goes to the OnChildClickListener.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View types are fixed at one each for header, child and footer here, while the real library
     * lets subclasses give their own through getHeaderViewType, getChildViewType and
     * getFooterViewType.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CHILD = 2;
    private static final int TYPE_FOOTER = 3;

    protected Context mContext;
    /**
     * Only child taps are reported in this stub, while the real adapter also offers header and
     * footer click listeners.
     */
    private OnChildClickListener onChildClickListener;

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                          int groupPosition, int childPosition);
    }

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) count += countOfGroup(group);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[0] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, place[1]);
        } else if (place[0] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, place[1]);
        } else {
            holder.itemView.setOnClickListener(v -> onChildClicked(holder));
            onBindChildViewHolder(holder, place[1], place[2]);
        }
    }

    private void onChildClicked(BaseViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (onChildClickListener == null || position == RecyclerView.NO_POSITION) return;
        int[] place = locate(position);
        onChildClickListener.onChildClick(this, holder, place[1], place[2]);
    }

    private int countOfGroup(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    /** {view type, group position, child position (-1 for a header or footer)} of a list position. */
    private int[] locate(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            int count = countOfGroup(group);
            if (position < count) {
                if (hasHeader(group)) {
                    if (position == 0) return new int[]{TYPE_HEADER, group, -1};
                    position--;
                }
                if (position < getChildrenCount(group)) return new int[]{TYPE_CHILD, group, position};
                return new int[]{TYPE_FOOTER, group, -1};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("no item at position " + position);
    }
}
