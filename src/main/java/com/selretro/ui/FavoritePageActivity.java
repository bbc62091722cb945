/*
 * Shows the saved favorite pages in a list and opens the PDF reader at the page the user picks.
 * The list is filled by FavoritePageListAdapter in read-only mode. A tap calls
 * favoriteCellSelected, which reads the page stored on the tapped view and starts the reader on
 * the content file at that page.
 */
package com.selretro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.welvedex.selretro.R;
import com.selretro.data.AppConstant;
import com.selretro.data.FavoritePage;
import com.radaee.reader.PDFReaderAct;

public class FavoritePageActivity extends Activity {

    private ListView myList;
    private FavoritePageListAdapter myAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        myList = findViewById(R.id.list_favorite);
        myAdapter = new FavoritePageListAdapter(this);
        // Edit mode off hides each cell's delete button and keeps the title fields from taking
        // focus, so titles cannot be edited on this screen.
        myAdapter.setEditMode(false);
        myList.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
        // The label is shown in place of the list while the adapter reports zero items.
        myList.setEmptyView(findViewById(R.id.lblEmpty));
    }

    public void favoriteCellSelected(View view) {
        // The view must carry a FavoritePage as its tag; getView sets one on each cell's title
        // field and delete button.
        FavoritePage page = (FavoritePage) view.getTag();

        Intent intent = new Intent(FavoritePageActivity.this, PDFReaderAct.class);
        intent.putExtra("FNAME", AppConstant.CONTENT_FILE);
        intent.putExtra("MENU", true);
        // The reader is passed one more than the stored page number, so a stored 4 is sent as 5.
        intent.putExtra("PAGE", page.getPageNo() + 1);
        startActivity(intent);
    }
}
