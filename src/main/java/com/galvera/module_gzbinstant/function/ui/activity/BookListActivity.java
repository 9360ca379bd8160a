/*
 * Shows the address book as a letter-indexed ListView and filters it by name. Every load asks
 * BookListPresenter for the full list, whether it is the first load, a pull-to-refresh, a cancel
 * or a search. getBookListSuccess then either sorts the result by pinyin or keeps only the names
 * that contain the search text, depending on the shared isSearch flag. After each non-empty load
 * the shown list starts with a blank SimpleVCard, and initAlphaIndexer rebuilds the
 * letter-to-position map that the SideBar uses to jump the ListView. Tapping a row opens
 * BookUserDetailActivity with that row's jid and closes this screen.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.jm.toolkit.manager.search.entity.SearchContactResult;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SideBar;
import com.galvera.libutils.common.SoftKeyboardUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.adapter.BookListAdapter;
import com.galvera.module_gzbinstant.function.adapter.SearchResultContractAdapter;
import com.galvera.module_gzbinstant.function.contract.BookListContract;
import com.galvera.module_gzbinstant.function.presenter.BookListPresenter;
import com.galvera.module_gzbinstant.function.utils.BookPinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BookListActivity extends BaseActivity implements BookListContract.View {

    private MyToolbar toolbar;//标题
    private EditText etCondition;
    private TextView tvCancel;
    private FrameLayout flBook;
    private SwipeRefreshLayout refreshLayout;
    private ListView lv;//显示用户列表
    private TextView letter;//显示所选首字母
    private SideBar sidebar;//ListView侧边栏
    private RecyclerView rlvResult;//显示搜索结果

    private BookListAdapter bookListAdapter;
    private SearchResultContractAdapter searchResultContractAdapter;
    /**
     * Backing list handed to bookListAdapter. It is never reassigned, only cleared and refilled in
     * place, and each refill is followed by notifyDataSetChanged.
     */
    private List<SimpleVCard> simpleVCards = new ArrayList<>();
    private ArrayList<SearchContactResult> searchContactResults = new ArrayList<>();

    /**
     * Maps a getAlpha key to the first list position of its run. initAlphaIndexer rebuilds it
     * whole and never updates it piecemeal.
     */
    private HashMap<String, Integer> alphaIndexer;
    private BookListPresenter bookListPresenter;
    /**
     * Decides how getBookListSuccess treats the next result. True keeps only names that contain
     * the search box text, and false sorts the full list. It is set before each load request.
     */
    private boolean isSearch = false;//判断是否点击的搜索


    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_booklist;
    }

    @Override
    public void initView(View view) {
        toolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleText("通讯录");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        etCondition = (EditText) view.findViewById(R.id.et_condition);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        tvCancel.setVisibility(View.VISIBLE);
        flBook = (FrameLayout) view.findViewById(R.id.fl_book);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        lv = (ListView) view.findViewById(R.id.lv_arrive_city_inland);
        letter = (TextView) view.findViewById(R.id.letter);
        sidebar = (SideBar) view.findViewById(R.id.sidebar);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(view1 -> finish());

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters that have no contacts have no entry, so a null lookup leaves the scroll
                // position unchanged. The null check has to come first, because unboxing null into
                // int would throw.
                if (alphaIndexer.get(s) != null) {
                    int position = alphaIndexer.get(s);
                    lv.setSelection(position);
                }
            }
        });

        //设置搜索框的取消键
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the query and reloads the unfiltered list, the same reset that
                // pull-to-refresh does.
                etCondition.setText("");
                isSearch = false;
                getFriendList();

            }
        });

        etCondition.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed. Other actions return false and
                // fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = etCondition.getText().toString().trim();

                    // A query that is empty or only whitespace falls back to the full list instead
                    // of matching every name.
                    if (!StringUtils.isEmpty(searchText)) {
                        isSearch = true;
                        searchContact(searchText);
                    } else {
                        isSearch = false;
                        getFriendList();
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {

        setEmployee(true);
        // The presenter must exist before getFriendList runs. The adapter must exist before any
        // result arrives, since getBookListSuccess notifies it.
        initPresenter();
        setAdapter();
        getFriendList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the index from whatever simpleVCards holds each time the screen comes back.
        initAlphaIndexer();
    }

    /**
     * 查通讯录
     *
     * @param simpleVCards
     */
    @Override
    public void getBookListSuccess(List<SimpleVCard> simpleVCards) {


        try {
            SoftKeyboardUtil.hideSoftKeyboard(this);
            refreshLayout.setRefreshing(false);
            // A null or empty result leaves the current list and index as they were.
            if (simpleVCards != null && simpleVCards.size() > 0) {
                if (!isSearch) {//点击查通讯录


                    BookPinyinComparator pinyinComparator = new BookPinyinComparator();//根据a-z进行排序源数据
                    // Sorts the caller's list in place and then copies it into simpleVCards.
                    Collections.sort(simpleVCards, pinyinComparator);
                    this.simpleVCards.clear();
                    // A blank SimpleVCard goes at position 0 ahead of the contacts. Real contacts
                    // therefore start at index 1, and the alpha index includes this entry.
                    SimpleVCard simpleVCard = new SimpleVCard();
                    this.simpleVCards.add(simpleVCard);
                    this.simpleVCards.addAll(simpleVCards);
                    bookListAdapter.notifyDataSetChanged();
                    initAlphaIndexer();
                } else {//点击搜索
                    // Filtering happens here rather than in the presenter, because searchContact
                    // requests the same full list.
                    this.simpleVCards.clear();
                    ArrayList<SimpleVCard> msimpleVCards = new ArrayList<>();
                    msimpleVCards.clear();
                    for (int i = 0; i < simpleVCards.size(); i++) {
                        SimpleVCard info = simpleVCards.get(i);
                        String infoName = simpleVCards.get(i).getName();
                        // The search box is read on each pass, and the match is String.contains,
                        // so it is case-sensitive. For example, the text "Li" keeps "Li Na" but
                        // not "li na". Matches keep the order they arrived in and are not
                        // pinyin-sorted.
                        String sCondition = etCondition.getText().toString().trim();
                        //加入所有包含查询条件的信息
                        if (infoName != null && infoName.contains(sCondition)) {
                            msimpleVCards.add(info);
                        }
                    }

                    SimpleVCard simpleVCard = new SimpleVCard();
                    this.simpleVCards.add(simpleVCard);
                    this.simpleVCards.addAll(msimpleVCards);
                    //更新界面
                    bookListAdapter.notifyDataSetChanged();
                    initAlphaIndexer();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String errorMsg) {
        // Only stops the spinner; the shown list stays unchanged.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        bookListPresenter = new BookListPresenter(this);
    }

    /**
     * 获取通讯录列表
     */
    private void getFriendList() {
        bookListPresenter.getBookListFromNet();
    }


    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Created empty here, so the sidebar listener has a map before the first load finishes.
        alphaIndexer = new HashMap<>();
        bookListAdapter = new BookListAdapter(this, simpleVCards);
        bookListAdapter.getActivity(this);
        bookListAdapter.setOnClickBack(new BookListAdapter.newFriendAndChatRoomsOnClick() {
            @Override
            public void onClick(int position) {
                // Positions come from the adapter's callback: 0 opens the friend-apply list, 1
                // opens the group chat list, and any other value is ignored.
                switch (position) {
                    case 0:
                        goToFriendApplyListActivity();
                        break;
                    case 1:
                        goToChatRoomsActivity();
                        break;
                    default:
                        break;

                }
            }
        });
        lv.setAdapter(bookListAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The "sender" extra is the key BookUserDetailActivity reads as its jid. This
                // screen finishes right after starting it.
                SimpleVCard bookInfo = (SimpleVCard) bookListAdapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putString("sender", bookInfo.getJid());
                startActivity(BookUserDetailActivity.class, bundle);
                BookListActivity.this.finish();
            }
        });

        // Gives the SideBar the overlay TextView that shows the letter being touched.
        sidebar.setTextView(letter);
        //页面刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always drops search mode, so the reloaded list is sorted and
                // unfiltered.
                isSearch = false;
                etCondition.setText("");
                getFriendList();
            }
        });
    }

    /**
     * 初始化索引定位
     */
    private void initAlphaIndexer() {
        // Records where each run of equal getAlpha keys begins. With keys A, A, B, B, C at
        // positions 1–5, the map becomes {A:1, B:3, C:5}. Position 0 is compared against " ", so
        // it is recorded unless its own key is " ". If a key shows up again after a different key,
        // put overwrites it with the later start.
        alphaIndexer = new HashMap<>();
        for (int i = 0; i < simpleVCards.size(); i++) {
            String currentStr = bookListAdapter.getAlpha(simpleVCards.get(i).getPinYin());//根据名字获取通讯录首拼音简写
            String previewStr = (i - 1) >= 0 ? bookListAdapter.getAlpha(simpleVCards.get(i - 1).getPinYin()) : " ";
            if (!previewStr.equals(currentStr)) {
                String name = bookListAdapter.getAlpha(simpleVCards.get(i).getPinYin());
                alphaIndexer.put(name, i);
            }
        }
    }


    private void goToChatRoomsActivity() {
        Intent intent = new Intent(this, GroupChatListActivity.class);
        startActivity(intent);
    }

    private void goToFriendApplyListActivity() {
        FriendApplyListActivity.startActivityForFriendApplyList(this, "新的朋友");
    }

    /**
     * The query itself is not sent. This reloads the full list, and getBookListSuccess filters it
     * because isSearch is already true.
     */
    private void searchContact(String searchText) {
        getFriendList();
    }
}
