/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): RecyclerView adapter over a data list with header,
   empty view, item and child click listeners and expandable items. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x00000111;
    private static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmptyEnable;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        // The list is copied, unlike BaseRecyclerViewAdapterHelper 2.x, which keeps the caller's
        // list itself, so later changes the caller makes to that list do not reach this adapter.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        // This also copies the list, while the library keeps the caller's list here too.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyInserted(mData.size() - 1, 1);
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyInserted(start, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    private void notifyInserted(int position, int count) {
        if (mData.size() == count) {
            // The list was empty, so the empty view may have been showing in place of the rows.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** All header views sit in one vertical layout shown as the first row. */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Keeps the header row above the empty view when there is no data. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                params.width = lp.width;
                params.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(params);
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private boolean isEmptyShown() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private boolean isHeaderWithEmpty() {
        return mHeadAndEmptyEnable && getHeaderLayoutCount() != 0;
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return isHeaderWithEmpty() ? 2 : 1;
        }
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return isHeaderWithEmpty() && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        return getDefItemViewType(position - headers);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW) {
            holder = createBaseViewHolder(detached(mHeaderLayout));
        } else if (viewType == EMPTY_VIEW) {
            holder = createBaseViewHolder(detached(mEmptyLayout));
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detached(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // This always builds a plain BaseViewHolder, while the library builds the adapter's own K
        // class by reflection, so an adapter whose K is a subclass gets a holder that fails when
        // used as that subclass.
        return (K) new BaseViewHolder(view);
    }

    /** Like the library, the row click is wired only when a listener is set before the row is created. */
    private void bindViewClickListener(final K holder) {
        if (mOnItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    /** Inserts the sub items (and those of expanded sub items) after the item; position counts the header. */
    public int expand(int position, boolean animate) {
        int dataPosition = position - getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(dataPosition);
        if (expandable == null) {
            return 0;
        }
        int count = 0;
        if (!expandable.isExpanded()) {
            List subItems = expandable.getSubItems();
            if (subItems != null && !subItems.isEmpty()) {
                count = insertSubItems(dataPosition + 1, subItems);
            }
            expandable.setExpanded(true);
        }
        notifyExpandChange(position, count, animate, true);
        return count;
    }

    /** Removes every shown descendant of the item; position counts the header. */
    public int collapse(int position, boolean animate) {
        int dataPosition = position - getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(dataPosition);
        if (expandable == null) {
            return 0;
        }
        int count = removeSubItems(expandable);
        expandable.setExpanded(false);
        notifyExpandChange(position, count, animate, false);
        return count;
    }

    @SuppressWarnings("unchecked")
    private int insertSubItems(int dataPosition, List subItems) {
        mData.addAll(dataPosition, subItems);
        int count = subItems.size();
        for (int i = subItems.size() - 1; i >= 0; i--) {
            Object item = subItems.get(i);
            if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
                List children = ((IExpandable) item).getSubItems();
                if (children != null && !children.isEmpty()) {
                    count += insertSubItems(dataPosition + i + 1, children);
                }
            }
        }
        return count;
    }

    private int removeSubItems(IExpandable expandable) {
        if (!expandable.isExpanded() || expandable.getSubItems() == null) {
            return 0;
        }
        int count = 0;
        List subItems = expandable.getSubItems();
        for (int i = subItems.size() - 1; i >= 0; i--) {
            Object item = subItems.get(i);
            int index = mData.indexOf(item);
            if (index < 0) {
                continue;
            }
            if (item instanceof IExpandable) {
                count += removeSubItems((IExpandable) item);
                index = mData.indexOf(item);
            }
            mData.remove(index);
            count++;
        }
        return count;
    }

    private IExpandable getExpandableItem(int dataPosition) {
        T item = getItem(dataPosition);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    private void notifyExpandChange(int position, int count, boolean animate, boolean inserted) {
        if (!animate) {
            notifyDataSetChanged();
            return;
        }
        notifyItemChanged(position);
        if (inserted) {
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyItemRangeRemoved(position + 1, count);
        }
    }
}
