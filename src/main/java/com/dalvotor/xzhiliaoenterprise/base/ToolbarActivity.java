/*
 * Wraps a screen in a shared toolbar layout. onCreate makes activity_toolbar the content and turns
 * its toolbar into the action bar, with a back arrow and a custom title view. Subclasses then
 * place their own layout in its frame with addContentBinding. The up button is handled as a back
 * press.
 */
package com.dalvotor.xzhiliaoenterprise.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.ToolbarBinding;
import com.dalvotor.xzhiliaoenterprise.tools.DimensionUtils;

public abstract class ToolbarActivity extends BaseActivity {

    private ToolbarBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_toolbar);
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden so only the layout's title view shows, filled by
            // setTitleText or setTitle.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_action_back);
        setTitleMargins(0, 0, DimensionUtils.dpToPx(this, 56.0F), 0);
    }

    /**
     * Call after onCreate, which sets mBinding. With no parent at inflation, the layout root's
     * layout_* attributes are not applied, and addView gives it the frame's default params.
     */
    protected <T extends ViewDataBinding> T addContentBinding(int layoutRes) {
        final T binding = DataBindingUtil.inflate(getLayoutInflater(), layoutRes, null, false);
        mBinding.layout.addView(binding.getRoot());
        return binding;
    }

    protected Toolbar getToolbar() {
        return mBinding.toolbar;
    }

    protected FrameLayout getContentContainer() {
        return mBinding.layout;
    }

    public void setTitleText(String title) {
        mBinding.title.setText(title);
    }

    @Override
    public void setTitle(int resId) {
        mBinding.title.setText(resId);
    }

    public TextView getTitleView() {
        return mBinding.title;
    }

    public void setTitleMargins(int start, int top, int end, int bottom) {
        // The cast holds only while the title sits directly inside the toolbar.
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) mBinding.title.getLayoutParams();
        params.setMargins(start, top, end, bottom);
        mBinding.title.setLayoutParams(params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Drops the 56dp end margin only when the menu has items, which a subclass adds before
        // calling super; an empty menu keeps it.
        if (menu.size() > 0) {
            setTitleMargins(0, 0, 0, 0);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow reports android.R.id.home and is handled as a back press; the call still
        // falls through to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
