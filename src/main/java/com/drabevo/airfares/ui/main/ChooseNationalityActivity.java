/*
 * Builds one flat row list from a string array, where each new first letter adds a header string
 * followed by its Nationality rows. mLetters and mLetterRows are parallel lists: the side bar's
 * section index picks the row position to scroll to from mLetterRows. The adapter tells headers
 * from countries by their type, and only a tap on a country finishes with a result.
 */
package com.drabevo.airfares.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.camnter.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.camnter.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.camnter.easyrecyclerview.widget.EasyRecyclerView;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.model.Nationality;
import com.drabevo.airfares.view.widget.easyrecyclerviewsidebar.EasyFloatingImageView;
import com.drabevo.airfares.view.widget.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 选择国籍: the countries grouped by letter, with a letter side bar. A tap returns
 * the country under the extra "nationality".
 */
public class ChooseNationalityActivity extends BaseActivity {

    Toolbar mToolbar;
    EasyRecyclerView mSectionRv;
    EasyRecyclerViewSidebar mSectionSidebar;
    EasyFloatingImageView mSectionFloatingIv;
    TextView mSectionFloatingTv;
    RelativeLayout mSectionFloatingRl;

    /**
     * Mixed rows, a String for each letter header and a Nationality for each country; the adapter
     * and handleItemClick both branch on this type.
     */
    private final List<Object> mRows = new ArrayList<>();

    private final List<String> mLetters = new ArrayList<>();

    /**
     * Row index of each letter's header, in the same order as mLetters.
     */
    private final List<Integer> mLetterRows = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_nationality;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        // R.array.countries holds "letter|code|name", sorted by letter.
        for (String country : getResources().getStringArray(R.array.countries)) {
            // The bar is escaped because split takes a regex. Each entry needs three parts, or
            // parts[2] throws.
            String[] parts = country.split("\\|");
            // A letter that comes back after another letter gets no second header, so the array
            // must be grouped by letter. Entries with letters A, A, B give a header A at 0,
            // countries at 1 and 2 and a header B at 3, so mLetterRows becomes [0, 3].
            if (!mLetters.contains(parts[0])) {
                mLetters.add(parts[0]);
                // Recorded before the header is added, so it is the header's own position.
                mLetterRows.add(mRows.size());
                mRows.add(parts[0]);
            }
            mRows.add(new Nationality(parts[1], parts[2]));
        }
        CountryAdapter adapter = new CountryAdapter();
        adapter.setList(mRows);
        adapter.setOnItemClickListener(ChooseNationalityActivityItemClickListener.of(this));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSectionRv.setLayoutManager(layoutManager);
        mSectionRv.setAdapter(adapter);
        // Sections keep the order of mLetters, so a section index also indexes mLetterRows.
        mSectionSidebar.setSections(mLetters.toArray(new String[0]));
        mSectionSidebar.setFloatView(mSectionFloatingRl);
        mSectionSidebar.setOnTouchSectionListener((sectionIndex, letter) -> {
            mSectionFloatingTv.setText(letter);
            // An offset of 0 puts the letter's header at the top of the list.
            layoutManager.scrollToPositionWithOffset(mLetterRows.get(sectionIndex), 0);
        });
    }

    /**
     * Header rows are ignored. A country row is sent back as a Serializable extra and the screen
     * closes.
     */
    void handleItemClick(View view, int position) {
        if (mRows.get(position) instanceof Nationality) {
            setResult(RESULT_OK, new Intent().putExtra("nationality", (Nationality) mRows.get(position)));
            finish();
        }
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("选择国籍");
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    /**
     * Letter headers and country rows.
     */
    private class CountryAdapter extends EasyRecyclerViewAdapter {

        @Override
        public int[] getItemLayouts() {
            return new int[]{R.layout.item_nationality_letter, R.layout.item_nationality};
        }

        @Override
        public int getRecycleViewItemType(int position) {
            // Type 0 is the letter layout and 1 the country layout, matching their order in
            // getItemLayouts.
            return mRows.get(position) instanceof Nationality ? 1 : 0;
        }

        @Override
        public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
            Object row = mRows.get(position);
            TextView text = viewHolder.findViewById(R.id.tvName);
            // Both layouts must contain tvName, since every row binds into that view.
            text.setText(row instanceof Nationality ? ((Nationality) row).name : (String) row);
        }
    }
}
