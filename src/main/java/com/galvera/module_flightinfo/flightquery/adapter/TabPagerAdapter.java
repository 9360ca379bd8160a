/*
 * Feeds a ViewPager from a fixed list of pre-built fragments and their titles. It makes sure the
 * fragment shown at each position is the exact instance held in that list, even when the
 * FragmentManager already holds another one under the pager's tag.
 */
package com.galvera.module_flightinfo.flightquery.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     tab 的碎片适配器
 * </p>
 *
 *
 */
public class TabPagerAdapter extends FragmentPagerAdapter{
    public ArrayList<Fragment> fragments;
    public List<String> titles;

    private FragmentManager fragmentManager;


    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * titles needs at least as many entries as fragments, or this throws for the trailing pages.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //  instantiateItem 的源码中
        //  为方法内部先生成 fragmentTag，然后通过fragmentTag从
        //  fragmentManager.findFragmentByTag 中寻找，寻找失败的话，才会调用  getItem() 啊
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The tag is read before any swap so the list's instance can be added under the same tag
        // the pager generates and looks up next time.
        String fragmentTag = fragment.getTag();

        // The comparison is by reference, so a fragment the FragmentManager restored or kept, for
        // example after the activity was recreated, counts as different from the list entry.
        if (fragment != (this.getItem(position))) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);  // 移除  由FragmentManage缓存的  签名为 fragmentTag 的实例  因为他已经不是 getItem(position) 所池化的那个实例了
            fragment = (Fragment) this.getItem(position);  // 强制用 getItem(position) 池化的实例
            ft.add(container.getId(), fragment, fragmentTag);  // 并使用 fragmentTag 签名之
            ft.attach(fragment);  // 关联 getItem(position) 池化的实例
            ft.commitAllowingStateLoss();   // 可能在 onSaveInstanceState 之后执行 所以需要  commitAllowingStateLoss
        }

        return fragment;
    }

}
