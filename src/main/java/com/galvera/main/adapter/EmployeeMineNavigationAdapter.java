/*
 * Binds each EmployeeMineNavigation item to one row, showing its icon, its label, an optional
 * right-side content block and a "new" badge. BaseQuickAdapter calls convert once for every row it
 * binds, passing a holder for the layout id given to the constructor.
 */
package com.galvera.main.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.main.R;
import com.galvera.main.bean.EmployeeMineNavigation;

import java.util.List;

public class EmployeeMineNavigationAdapter extends BaseQuickAdapter<EmployeeMineNavigation, BaseViewHolder>{
    private Context context;
    public EmployeeMineNavigationAdapter(Context context, int layoutResId, @Nullable List<EmployeeMineNavigation> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeMineNavigation item) {
        helper.setImageResource(R.id.iv,item.getPic());
        helper.setText(R.id.tv,item.getDescription());
        // The right-hand block is shown only when the item has a version string, and a null
        // version hides it.
        if(item.getVersion() != null){
            helper.setVisible(R.id.ll_right_content,true);
        }else {
            helper.setVisible(R.id.ll_right_content,false);
        }
        // The badge depends only on the item's isShowNew flag, so each row decides it
        // independently.
        if(item.isShowNew()){
            helper.setVisible(R.id.rll_icon_new,true);
        }else{
            helper.setVisible(R.id.rll_icon_new,false);
        }
        // The text is set after the visibility has been chosen, so it is also set when the version
        // is null and the block is hidden.
        helper.setText(R.id.tv_content,item.getVersion());
    }
}
