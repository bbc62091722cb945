/*
 * Lets the user search the shared content list by name and jump to a page in the PDF reader.
 * Pressing search or the keyboard's enter/done fills searchList with every content whose name
 * contains the query, ignoring case. The adapter holds that same list object, so each search or
 * cancel clears and refills it, then calls notifyDataSetChanged. Each match becomes a group whose
 * children are its page strings. A one-page group has no children and opens its page when tapped,
 * while a child row opens its own page.
 */
package com.selretro.ui;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvedex.selretro.R;
import com.selretro.data.AppConstant;
import com.selretro.data.ApplicationData;
import com.selretro.data.Content;
import com.radaee.reader.PDFReaderAct;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SearchContentActivity extends ExpandableListActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, TextView.OnEditorActionListener {

	private ExpandableListView searchContents;
	private ArrayList<Content> contentList;
	private ExpandableListAdapter adapter;
	private ArrayList<Content> searchList;
	private EditText searchText;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_content);
		
		searchContents = findViewById(android.R.id.list);
		searchText = findViewById(R.id.searchText);
		searchText.setOnEditorActionListener(this);
		
		// Holds the shared list by reference, and each search scans it again from the start.
		contentList = ApplicationData.getSharedInstance().getContents();
		searchList = new ArrayList<Content>();

		// The adapter is given the same list object that the search and cancel methods refill, so
		// it sees their changes without a copy.
		adapter = new ExpandableListAdapter(this, searchList);
		searchContents.setAdapter(adapter);
		
		searchContents.setOnGroupClickListener(this);
        searchContents.setOnChildClickListener(this);
        searchContents.setEmptyView(this.findViewById(R.id.lblEmptySearch));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on focus change because width and right edge are only known after layout, putting
		// the indicator in the rightmost 60 pixels.
		searchContents.setIndicatorBounds(searchContents.getRight() - 60, searchContents.getWidth());
		searchText.setFocusableInTouchMode(true);
		searchText.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is requested first because showSoftInput acts on the view that should receive
		// typing.
		inputMethodManager.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Content content = (Content)searchContents.getExpandableListAdapter().getGroup(groupPosition);
		ArrayList<String> pages = content.getPages();
		// Children are exactly the page strings in order, so childPosition indexes pages directly
		// and each string must parse as an int.
		int pageno = Integer.parseInt(pages.get(childPosition));
		
		Intent intent = new Intent(this, PDFReaderAct.class);
		intent.putExtra("FNAME", AppConstant.CONTENT_FILE);
		intent.putExtra("MENU", true);
		intent.putExtra("PAGE", pageno);
		this.startActivity (intent );
		// Returning false leaves the click unconsumed, so the list view still applies its default
		// handling.
		return false;
	}
	
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		Content content = (Content)searchContents.getExpandableListAdapter().getGroup(groupPosition);
		ArrayList<String> pages = content.getPages();
		// a group with a single page has no children and opens that page directly
		if (pages.size() <= 1) {
			int pageno = Integer.parseInt(pages.get(0));
			
			Intent intent = new Intent(this, PDFReaderAct.class);
			intent.putExtra("FNAME", AppConstant.CONTENT_FILE);
			intent.putExtra("MENU", true);
			intent.putExtra("PAGE", pageno);
			this.startActivity (intent );
		}
		// Returning false lets the list view toggle expansion, so groups with several pages open
		// their child list.
		return false;
	}
	
	private class ExpandableListAdapter extends BaseExpandableListAdapter {
		ArrayList<Content> searchContents = new ArrayList<Content>();
		private LayoutInflater mInflater;

		public ExpandableListAdapter(Context context, ArrayList<Content> searchContents) {
			mInflater = LayoutInflater.from(context);
			this.searchContents = searchContents;
		}
		
		public void setContents(ArrayList<Content> contents) {
			this.searchContents = contents;
		}

		public String getChild(int groupPosition, int childPosition) {
			return searchContents.get(groupPosition).getPages().get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			int childCount = searchContents.get(groupPosition).getPages().size();
			System.out.println("Child Count in getChildrenCount ........" + childCount + ".." + searchContents.get(groupPosition).getName());
			// Reports zero children for a group with one page, matching onGroupClick: pages ["5"]
			// gives 0, while ["3","7"] gives 2.
			return childCount<=1?0:childCount;
		}
		
		//child rows(sub category)
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View resultView = convertView;
			// A recycled row already carries its ViewHolder as a tag, so inflating and the lookup
			// are skipped.
			if (resultView == null) {
				resultView = mInflater.inflate(R.layout.child_row, null);
				holder = new ViewHolder();
				holder.textLabel = resultView.findViewById(R.id.childName);
				resultView.setTag(holder);
			} else {
				holder = (ViewHolder) resultView.getTag();
			}
			String page = getChild(groupPosition, childPosition);
			holder.textLabel.setText(page);
			return resultView;
		}

		//Group Rows( main category)
		public Content getGroup(int groupPosition) {
			return searchContents.get(groupPosition);
		}

		public int getGroupCount() {
			return searchContents.size();
		}

		public long getGroupId(int groupPosition) {
			return getGroup(groupPosition).hashCode();
		}

		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			View resultView = convertView;
			if (resultView == null) {
				resultView = mInflater.inflate(R.layout.group_row, null);
				holder = new ViewHolder();
				holder.textLabel = resultView.findViewById(R.id.groupName);
				resultView.setTag(holder);
			} else {
				holder = (ViewHolder) resultView.getTag();
			}
			View ind = resultView.findViewById(R.id.explicit_indicator);
			
			// Only layouts that contain the explicit indicator view get its state updated.
			if(ind!=null){
				ImageView indicator = ((ImageView) ind);

				if (getChildrenCount(groupPosition) == 0) {
					indicator.setVisibility(View.INVISIBLE);
				}else{
					indicator.setVisibility(View.VISIBLE);
					// Index 1 picks the expanded state set and 0 the collapsed one, and setting it
					// on the drawable swaps its image.
					int stateSetIndex = (isExpanded ? 1 : 0);
					Drawable drawable = indicator.getDrawable();
					drawable.setState(AppConstant.GROUP_STATE_SETS[stateSetIndex]);
				}
			}
			Content content = getGroup(groupPosition);
			holder.textLabel.setText(content.getName());
			
			return resultView;
		}

		/**
		 * Group ids follow the entry, not its position, so a new result list keeps no expanded
		 * state of other entries.
		 */
		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		private class ViewHolder {
			TextView textLabel;
			ImageView indicator;
		}
	}

	/**
	 * Emptying the shared list drops the group count to 0, so the list shows its empty-search
	 * view.
	 */
	public void cancelButtonPressed(View view){
		searchText.setText("");
		searchText.setHint("");
		searchList.clear();
		adapter.setContents(searchList);
		adapter.notifyDataSetChanged();
	}
	public void searchButtonPressed(View view){
		String searchString = searchText.getText().toString();
		// An empty query does nothing and leaves the previous results on screen.
		if(searchString.length()>0){
			searchList.clear();
			
			// Quoting makes every character literal and find matches anywhere in the name, so
			// "a.b" matches "A.B notes" but not "axb".
			Pattern pattern = Pattern.compile(Pattern.quote(searchString), 
					Pattern.CASE_INSENSITIVE); 
			for(int i=0;i<contentList.size();i++){
				Content tmpContent = contentList.get(i);
				String contentName = tmpContent.getName();
				
				if(pattern.matcher(contentName).find()){
					searchList.add(tmpContent);
				}
			
			}
			
			// Passes the same list object again, and the notify call makes the list view rebind
			// its rows.
			adapter.setContents(searchList);
			adapter.notifyDataSetChanged();
		}
	}
	
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Searches on an enter key event or the IME done action, and the null check covers actions
		// that arrive without a key event.
		if((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
			searchButtonPressed(v);
		}
		return false;
	}

	
}
