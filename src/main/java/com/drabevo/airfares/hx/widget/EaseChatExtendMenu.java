/*
 * A grid of menu cells, each a TextView with its icon above its title. Every registration appends
 * an item and refreshes the adapter, so cells appear in registration order. A tap finds the item
 * at that position and passes its registered id and the tapped view to that item's own listener.
 * init must be called once to set four columns, the adapter and the click handling; before that,
 * registered items are stored but not shown.
 */
package com.drabevo.airfares.hx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展菜单: a grid of icon-and-title cells; a tap calls back with the cell's registered id.
 */
public class EaseChatExtendMenu extends GridView {

    /**
     * The adapter and the click handler both index this list by grid position, so its order is the
     * order of the cells.
     */
    private final List<MenuItem> items = new ArrayList<>();

    private final BaseAdapter adapter = new BaseAdapter() {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Icon and title are set on every call, so a recycled cell never keeps another item's
            // content.
            TextView cell = convertView != null ? (TextView) convertView : new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setCompoundDrawablesWithIntrinsicBounds(0, items.get(position).icon, 0, 0);
            cell.setText(items.get(position).title);
            return cell;
        }
    };

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        setNumColumns(4);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) ->
                items.get(position).listener.onMenuItemClick(items.get(position).id, view));
    }

    /**
     * Ids are not checked for duplicates; the id is only handed back to the listener on a tap.
     */
    public void registerMenuItem(int titleRes, int iconRes, int itemId, MenuItemClickListener listener) {
        items.add(new MenuItem(titleRes, iconRes, itemId, listener));
        adapter.notifyDataSetChanged();
    }

    private static final class MenuItem {
        final int title;
        final int icon;
        final int id;
        final MenuItemClickListener listener;

        MenuItem(int title, int icon, int id, MenuItemClickListener listener) {
            this.title = title;
            this.icon = icon;
            this.id = id;
            this.listener = listener;
        }
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(int itemId, View view);
    }
}
