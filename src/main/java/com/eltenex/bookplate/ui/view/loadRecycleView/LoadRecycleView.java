/*
 * Extends RecyclerView so that a listener learns when the user has reached either end of the list.
 * A scroll listener and a touch listener both update one flag for the bottom edge and one for the
 * top edge. When scrolling goes idle, loadData reads those flags together with the two enable
 * switches and calls onLoadMore, onLoaded or onRefresh. The adapter given to setAdapter is wrapped
 * in a WrapRecyclerAdapter that carries footer views, and an observer forwards the original
 * adapter's change events to that wrapper.
 */
package com.eltenex.bookplate.ui.view.loadRecycleView;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoadRecycleView extends RecyclerView implements View.OnTouchListener {
    /**
     * Null when no adapter is set, in which case the header and footer counts read as 0.
     */
    private WrapRecyclerAdapter mWrapRecycleAdapter;

    private ArrayMap<Integer, View> mFooterViewResMap;//底部布局容器
    /**
     * Kept separately from the wrapper so that setAdapter can add the same footers again to each
     * new wrapper.
     */
    private List<View> mFooterViews;

    /**
     * Set through setLoadMoreEnable and unboxed in loadData, so it must not be set to null; the
     * same holds for isRefresh.
     */
    private Boolean isLoadMore;
    private Boolean isRefresh;
    /**
     * Set when a scroll or drag finds the list cannot move further toward its end; loadData clears
     * it after reporting.
     */
    private Boolean isLoadEnd;
    /**
     * Starts true; loadData clears it only after calling onRefresh, so it stays set while refresh
     * is disabled.
     */
    private Boolean isLoadStart;

    /**
     * 记录手指位置
     */
    private float mLastY;

    private IOnScrollListener listener;

    public interface IOnScrollListener {
        void onRefresh();

        void onLoadMore();

        void onLoaded();
    }

    /**
     * Each event is shifted by the header count before it reaches the wrapper. For example, with
     * one header, an insert at original position 3 becomes wrapper position 4.
     */
    private RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapRecycleAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            int positionStartTemp = positionStart + getHeaderItemCount();//在原有item往后面加载时这个positon要加上头部个数getHeaderItemCount()
            mWrapRecycleAdapter.notifyItemRangeChanged(positionStartTemp, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            int positionStartTemp = positionStart + getHeaderItemCount();
            mWrapRecycleAdapter.notifyItemRangeChanged(positionStartTemp, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            int positionStartTemp = positionStart + getHeaderItemCount();
            mWrapRecycleAdapter.notifyItemRangeInserted(positionStartTemp, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            int positionStartTemp = positionStart + getHeaderItemCount();
            mWrapRecycleAdapter.notifyItemRangeRemoved(positionStartTemp, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int fromPositionTemp = fromPosition + getHeaderItemCount();
            int toPositionTemp = toPosition + getHeaderItemCount();
            mWrapRecycleAdapter.notifyItemMoved(fromPositionTemp, toPositionTemp);
        }
    };

    public LoadRecycleView(Context context) {
        this(context, null);
    }

    public LoadRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        mFooterViewResMap = new ArrayMap<>();
        mFooterViews = new ArrayList<>();
        isLoadEnd = false;
        isLoadStart = true;
        isLoadMore = false;
        isRefresh = false;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Callbacks run only once scrolling stops, not during the motion.
                if (newState == SCROLL_STATE_IDLE) {  //滑动停止执行
                   loadData();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward its end, which also means the list
                // has left the top; canScrollVertically(1) returning false then means the bottom
                // has been reached.
                if (dy > 0) {
                    // 向下滚动
                    isLoadStart = false;
                    if (!recyclerView.canScrollVertically(1)) {
                        isLoadEnd = true;
                    } else {
                        isLoadEnd = false;
                    }
                } else if (dy < 0) {
                    // 向上滚动
                    if (!recyclerView.canScrollVertically(-1)) {
                        isLoadStart = true;
                    } else {
                        isLoadStart = false;
                    }
                }
            }
        });
        setOnTouchListener(this);
    }
    private void loadData(){
        // The bottom edge takes priority: when both flags are set, only onLoadMore or onLoaded
        // runs. isLoadEnd is then cleared, so a later idle with no new movement does not repeat
        // the call.
        if (isLoadEnd) {
            if(isLoadMore) {
                if (getListener() != null) {
                    getListener().onLoadMore();
                }
            }else{
                if (getListener() != null) {
                    getListener().onLoaded();
                }
            }
            isLoadEnd = false;
        } else if (isLoadStart) {
            if (isRefresh){
                if (getListener() != null) {
                    getListener().onRefresh();
                }
                isLoadStart = false;
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A value of -1 marks that no gesture is in progress, so the first event seeds the
        // position and its delta comes out as 0.
        if (mLastY == -1) {
            mLastY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative deltaY means the finger moved up, dragging content toward its end.
                // When the list cannot move, no onScrolled call arrives, so this is the only place
                // where a drag at an edge is recorded.
                final float deltaY = event.getRawY() - mLastY;
                mLastY = event.getRawY();
                if (deltaY < 0) {
                    // 向下滚动
                    if (!canScrollVertically(1)) {
                        isLoadEnd = true;
                    } else {
                        isLoadEnd = false;
                    }
                } else if (deltaY > 0) {
                    // 向上滚动
                    if (!canScrollVertically(-1)) {
                        isLoadStart = true;
                    } else {
                        isLoadStart = false;
                    }
                }
                break;
            default:
                mLastY = -1; // 手指放开
        }
        // Returns false so that RecyclerView still receives the event and scrolls as usual.
        return false;
    }

    public IOnScrollListener getListener() {
        return listener;
    }

    public void setListener(IOnScrollListener listener) {
        this.listener = listener;
    }

    public Boolean getLoadMore() {
        return isLoadMore;
    }

    public void setLoadMoreEnable(Boolean loadMore) {
        isLoadMore = loadMore;
    }

    public Boolean getRefresh() {
        return isRefresh;
    }

    public void setRefreshEnable(Boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the previous original adapter first, so that adapter's
        // changes stop reaching the new wrapper.
        if (mWrapRecycleAdapter != null) {
            mWrapRecycleAdapter.getOriginAdapter().unregisterAdapterDataObserver(mAdapterDataObserver);
        }
        if (adapter == null) {
            mWrapRecycleAdapter = null;
        } else {
            // Registered on the original adapter, because callers notify that adapter rather than
            // the wrapper.
            adapter.registerAdapterDataObserver(mAdapterDataObserver);
            mWrapRecycleAdapter = new WrapRecyclerAdapter(getContext(), adapter);
            if (mFooterViews.size() > 0) {
                for (View view : mFooterViews) {
                    mWrapRecycleAdapter.addFooterView(view);
                }
            }
        }
        super.setAdapter(mWrapRecycleAdapter);
    }

    /**
     * 返回头部数量
     */
    public int getHeaderItemCount() {
        if (mWrapRecycleAdapter == null) return 0;
        return mWrapRecycleAdapter.getHeaderItemCount();
    }

    /**
     * 返回尾部数量
     */
    public int getFooterItemCount() {
        if (mWrapRecycleAdapter == null) return 0;
        return mWrapRecycleAdapter.getFooterItemCount();
    }

    public void addFooterView(View view) {
        // Returns silently once the wrapper already has a footer, so at most one footer is added
        // while an adapter is set. With no adapter the count reads 0, so several distinct views
        // can be queued, and setAdapter adds them all.
        if(getFooterItemCount()>0){
            return;
        }
        if (view != null) {
            if (!mFooterViews.contains(view)) {
                mFooterViews.add(view);
                if (mWrapRecycleAdapter != null) {
                    mWrapRecycleAdapter.addFooterViewAndNotify(view);
                }
            }
        } else {
            throw new IllegalArgumentException("view is null on addFooterView(View view)");
        }
    }

    /**
     * 删除尾部
     */
    public void removeFooterViewWithIndex(int index) {
        // Bounds are checked against the wrapper's footer count rather than mFooterViews, so with
        // no adapter set nothing is removed.
        if(getFooterItemCount()<=0){
            return;
        }
        if (index >= 0 && index < getFooterItemCount()) {
            View view = mFooterViews.remove(index);
            if (mWrapRecycleAdapter != null) {
                // The view is detached from the layout manager before the wrapper drops it; a null
                // layout manager throws NullPointerException with this message.
                Objects.requireNonNull(getLayoutManager(), "the LayoutManager in RecyclerView is null").
                        removeView(view);
                mWrapRecycleAdapter.removeFooterViewAndNotify(view);
            }
        } else {
            throw new IllegalArgumentException("index out of bounds on removeFooterViewWithIndex(int index)");
        }
    }

}
