/*
 * Builds one fixed-size text card for each LostItemDto in the list the caller passes in. The
 * adapter keeps that ArrayList by reference rather than copying it, so getCount and getView always
 * reflect its current contents. removeItem changes the list and refreshes the view itself; a
 * change made to the list from outside needs notifyDataSetChanged from the caller.
 */
package com.galvera.module_lost.employee.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_lost.function.bean.dto.LostItemDto;

import java.util.ArrayList;

/**
 * The cards of the swipe viewer: one lost item a card (name, then description), all of one size.
 */
public class LostItemAdapter extends BaseAdapter {
    /**
     * The caller's own list. removeItem removes entries from it, so the caller sees those removals
     * too.
     */
    private final ArrayList<LostItemDto> items;
    /**
     * Card width in pixels, because ViewGroup.LayoutParams takes pixel sizes; cardHeight uses the
     * same unit.
     */
    private final int cardWidth;
    private final int cardHeight;

    public LostItemAdapter(ArrayList<LostItemDto> items, int cardWidth, int cardHeight) {
        this.items = items;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
    }

    /**
     * An out-of-range position is ignored with no refresh. For example, position 3 in a 3-item
     * list changes nothing.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after removeItem every card below the removed one takes a new
        // id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else is replaced by a new
        // TextView.
        TextView card = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // Layout params are set on every bind, so a recycled card always gets the configured size
        // again.
        card.setLayoutParams(new ViewGroup.LayoutParams(cardWidth, cardHeight));
        LostItemDto item = items.get(position);
        // Name and description are joined by a newline onto two lines, with each part passed
        // through StringUtils.checkNull first.
        card.setText(StringUtils.checkNull(item.getItemName()) + "\n" + StringUtils.checkNull(item.getItemDescribe()));
        return card;
    }
}
