// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): a RecyclerView of letter titles and entries,
// with a bar of the letters on the right that scrolls the list to a letter's group when tapped.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private IndexableAdapter<?> adapter;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(final IndexableAdapter<T> indexableAdapter) {
        this.adapter = indexableAdapter;
        final RecyclerView.Adapter<RecyclerView.ViewHolder> rowAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return indexableAdapter.rows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == TYPE_TITLE ? indexableAdapter.onCreateTitleViewHolder(parent)
                        : indexableAdapter.onCreateContentViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                IndexableAdapter.Row<T> row = indexableAdapter.rows.get(position);
                if (row.entity == null) {
                    indexableAdapter.onBindTitleViewHolder(holder, row.title);
                    holder.itemView.setOnClickListener(null);
                    return;
                }
                indexableAdapter.onBindContentViewHolder(holder, row.entity);
                holder.itemView.setOnClickListener(v -> {
                    IndexableAdapter.OnItemContentClickListener<T> listener = indexableAdapter.getOnItemContentClickListener();
                    int current = holder.getAdapterPosition();
                    if (listener != null && current >= 0) {
                        IndexableAdapter.Row<T> clicked = indexableAdapter.rows.get(current);
                        listener.onItemClick(v, clicked.originalPosition, current, clicked.entity);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return indexableAdapter.rows.size();
            }
        };
        // No letter title stays pinned above the list as it scrolls, unlike IndexableRecyclerView,
        // which shows such a sticky title by default.
        recyclerView.setAdapter(rowAdapter);
        indexableAdapter.setObserver(() -> {
            rowAdapter.notifyDataSetChanged();
            buildIndexBar();
        });
        buildIndexBar();
    }

    /**
     * Each letter reacts only to a tap, unlike IndexableRecyclerView, whose index bar also follows
     * a finger sliding along it.
     */
    private void buildIndexBar() {
        indexBar.removeAllViews();
        for (int i = 0; i < adapter.rows.size(); i++) {
            final IndexableAdapter.Row<?> row = adapter.rows.get(i);
            if (row.entity != null) {
                continue;
            }
            final int position = i;
            TextView letter = new TextView(getContext());
            letter.setText(row.title);
            letter.setTextColor(Color.parseColor("#5D9FFA"));
            letter.setPadding(12, 2, 12, 2);
            letter.setOnClickListener(v -> {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }
            });
            indexBar.addView(letter);
        }
    }
}
