// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): an entry of an indexed list.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text the entry is indexed and sorted by (e.g. a Chinese city name). */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin the list computed from getFieldIndexBy. */
    void setFieldPinyinIndexBy(String pinyin);
}
