// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): the data of an indexed list, sorted by the
// pinyin of each entry's index field and grouped under its first letter (A-Z, else "#").
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    /** One row of the list: a letter title (entity null) or an entry. */
    static final class Row<T> {
        final String title;
        final T entity;
        final int originalPosition;

        Row(String title, T entity, int originalPosition) {
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    private List<T> datas;
    private OnItemContentClickListener<T> contentClickListener;
    private Runnable observer;
    final List<Row<T>> rows = new ArrayList<>();

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Keeps the list itself: later changes to it show after notifyDataSetChanged. */
    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return contentClickListener;
    }

    void setObserver(Runnable observer) {
        this.observer = observer;
    }

    /** Sorts the data again by pinyin, rebuilds the letter groups and redraws the list. */
    public void notifyDataSetChanged() {
        rows.clear();
        if (datas != null) {
            List<Integer> order = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                T entity = datas.get(i);
                String pinyin = pinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                keys.add(letter(pinyin).equals("#") ? "{" + pinyin : pinyin);
                order.add(i);
            }
            order.sort((a, b) -> keys.get(a).compareTo(keys.get(b)));
            String current = null;
            for (int i : order) {
                String letter = letter(keys.get(i));
                if (!letter.equals(current)) {
                    current = letter;
                    rows.add(new Row<>(letter, null, -1));
                }
                rows.add(new Row<>(null, datas.get(i), i));
            }
        }
        if (observer != null) {
            observer.run();
        }
    }

    static String letter(String pinyin) {
        char c = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private static String pinyin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            out.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c).toLowerCase());
        }
        return out.toString();
    }
}
