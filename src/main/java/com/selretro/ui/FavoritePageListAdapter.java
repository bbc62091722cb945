/*
 * Turns the favorite-page list from the shared ApplicationData into list cells, each with an
 * editable title and a delete button. Cells are recycled through a holder kept in the view tag,
 * and the current FavoritePage is re-bound to the cell's views on every getView call. In edit mode
 * the titles can take focus. When a title loses focus, onFocusChange writes a changed title back
 * to its record and passes the record to ApplicationData.updateFavoritePage.
 */
package com.selretro.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.welvedex.selretro.R;
import com.selretro.data.ApplicationData;
import com.selretro.data.FavoritePage;

import java.util.ArrayList;

public class FavoritePageListAdapter extends BaseAdapter implements
        View.OnFocusChangeListener {
    private LayoutInflater mInflater;
    /**
     * Taken from the shared ApplicationData once, in the constructor; the count, item lookup and
     * getView all read it.
     */
    private ArrayList<FavoritePage> items;
    /**
     * Starts false, so cells are read-only until setEditMode(true) is called.
     */
    private boolean isEditMode;

    public FavoritePageListAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        items = ApplicationData.getSharedInstance().getFavoritePageList();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CellHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_favoritepage, null);
            holder = new CellHolder();
            holder.txtLabel = convertView.findViewById(R.id.txtEditTitle);
            holder.btnDelete = convertView.findViewById(R.id.btnDelete);
            convertView.setTag(holder);

            // Attached only when a cell is first inflated, and recycled cells keep it. The handler
            // reads the page from the field's tag, which is reset below for each position, so it
            // always acts on the row now shown.
            holder.txtLabel.setOnFocusChangeListener(this);

        } else {
            holder = (CellHolder) convertView.getTag();
        }

        FavoritePage page = items.get(position);
        // Tags are set again on every call because a recycled view may still carry the page of an
        // earlier position.
        holder.btnDelete.setTag(page);
        holder.txtLabel.setTag(page);
        holder.txtLabel.setText(page.getTitle());
        // Visibility and focusability are set in both branches, because a recycled cell may still
        // hold the other mode's settings.
        if (isEditMode) {
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.txtLabel.setFocusable(true);
            holder.txtLabel.setFocusableInTouchMode(true);
        } else {
            holder.btnDelete.setVisibility(View.GONE);
            holder.txtLabel.setFocusable(false);
            holder.txtLabel.setFocusableInTouchMode(false);
        }

        return convertView;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean isEditMode) {
        // Only stores the flag; cells already on screen change only after the caller triggers a
        // new getView pass, for example with notifyDataSetChanged.
        this.isEditMode = isEditMode;
    }

    private class CellHolder {
        private EditText txtLabel;
        private Button btnDelete;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when focus leaves the field, so the title is saved once the user moves away,
        // not on every keystroke.
        if (!hasFocus) {
            FavoritePage record = (FavoritePage) v.getTag();
            EditText textField = (EditText) v;
            System.out.println("Edit Called : " + textField.getText());
            // The update is skipped when the text equals the stored title, so leaving an unchanged
            // field sends nothing to ApplicationData.
            if (!record.getTitle().equals(textField.getText().toString())) {
                record.setTitle(textField.getText().toString());
                ApplicationData.getSharedInstance().updateFavoritePage(record);
            }
        }
    }
}
