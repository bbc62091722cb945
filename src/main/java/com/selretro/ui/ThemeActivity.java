/*
 * Shows the shared themes as an expandable list whose children are each theme's topics. Tapping a
 * topic opens the PDF reader at that topic's page. Row colours come from colour resources named by
 * 1-based group position: "themeN" for groups and "subThemeN" for children. onWindowFocusChanged
 * measures the space below the title bar into displayHeight, and getGroupView reads it to give
 * each group row an equal share as minimum height. Until that focus change has run, displayHeight
 * is 0 and rows get no minimum.
 */
package com.selretro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvedex.selretro.R;
import com.selretro.data.AppConstant;
import com.selretro.data.ApplicationData;
import com.selretro.data.Theme;
import com.selretro.data.Topic;
import com.radaee.reader.PDFReader;
import com.radaee.reader.PDFReaderAct;

import java.util.ArrayList;

public class ThemeActivity extends Activity implements ExpandableListView.OnChildClickListener {
	private ExpandableListView themes;
	private ArrayList<Theme> themeList;
	private ExpandableListAdapter adapter;
	private PDFReader reader;
	private int displayHeight;
	private RelativeLayout topContainer, themeContainer;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);
		reader = new PDFReader(this, null);
		topContainer = findViewById(R.id.themeMenu_topTitleBar);
		themeContainer = findViewById(R.id.themeContainer);

		themes = findViewById(R.id.themeItems);
		
		themeList = ApplicationData.getSharedInstance().getThemes();
		
		adapter = new ExpandableListAdapter(this, themeList);
		themes.setAdapter(adapter);
		themes.setOnChildClickListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// Width and right edge are only known after layout, so the indicator is placed in the
		// rightmost 60 pixels here.
		themes.setIndicatorBounds(themes.getRight() - 60, themes.getWidth());
		// space below the title bar, shared among the group rows
		displayHeight = themeContainer.getHeight() - topContainer.getHeight();
		System.out.println("Display  Height................" + displayHeight);
		// Rows bound before the height was known are bound again with their share.
		adapter.notifyDataSetChanged();
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The child comes from the adapter's getChild, so its page string must parse as an int.
		Topic topic = (Topic)themes.getExpandableListAdapter().getChild(groupPosition, childPosition);
		int pageno = Integer.parseInt(topic.getPage());
		System.out.println("Page No : " + pageno);
    	Intent intent = new Intent(this, PDFReaderAct.class);
    	intent.putExtra("FNAME", AppConstant.CONTENT_FILE);
    	intent.putExtra("MENU", true);
    	// The same extras as the search screen: the content file, MENU true and the parsed page
    	// number.
    	intent.putExtra("PAGE", pageno);
        this.startActivity (intent );
    	return false;
	}
	
	private class ExpandableListAdapter extends BaseExpandableListAdapter {
		ArrayList<Theme> themes = new ArrayList<Theme>();
		private LayoutInflater mInflater;

		public ExpandableListAdapter(Context context, ArrayList<Theme> themes) {
			mInflater = LayoutInflater.from(context);
			this.themes = themes;
		}

		public Topic getChild(int groupPosition, int childPosition) {
			return themes.get(groupPosition).getTopics().get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			// Every topic is a child, so a theme with no topics gets no expand indicator.
			return themes.get(groupPosition).getTopics().size();
		}
		
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View resultView = convertView;
			if (resultView == null) {
				resultView = mInflater.inflate(R.layout.cell_theme_sub, null);
				holder = new ViewHolder();
				holder.textLabel = resultView.findViewById(R.id.themeSubText);
				resultView.setTag(holder);
			} else {
				holder = (ViewHolder) resultView.getTag();
			}
			Topic topic = getChild(groupPosition, childPosition);
			// Example: a topic on page "12" named "Intro" shows "Seite 12 - Intro".
			holder.textLabel.setText("Seite " + topic.getPage() + " - " + topic.getName());
			// Example: group position 0 looks up the colour named "subTheme1" through
			// ApplicationData.getResId.
			String colorName = "subTheme" + (groupPosition + 1);
			int colorId = ApplicationData.getResId(colorName, ThemeActivity.this, R.color.class);
			resultView.setBackgroundResource(colorId);
			
			holder.textLabel.setTag(topic);
			
			return resultView;
		}
		
		public Theme getGroup(int groupPosition) {
			return themes.get(groupPosition);
		}
		
		public int getGroupCount() {
			return themes.size();
		}

		
		public long getGroupId(int groupPosition) {
			// Ids are positions, so they stay stable only while the shared theme list keeps its
			// order.
			return groupPosition;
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
			if(ind!=null){
				ImageView indicator = ((ImageView) ind);

				// The indicator is hidden for themes without topics, otherwise its drawable state
				// follows isExpanded: 1 for expanded, 0 for collapsed.
				if (getChildrenCount(groupPosition) == 0) {
					indicator.setVisibility(View.INVISIBLE);
				}else{
					indicator.setVisibility(View.VISIBLE);
					int stateSetIndex = (isExpanded ? 1 : 0);
					Drawable drawable = indicator.getDrawable();
					drawable.setState(AppConstant.GROUP_STATE_SETS[stateSetIndex]);
				}
			}
			Theme theme = getGroup(groupPosition);
			holder.textLabel.setText(theme.getName());
			// Example: group position 2 uses the colour named "theme3".
			String colorName = "theme" + (groupPosition + 1);
			int colorId = ApplicationData.getResId(colorName, ThemeActivity.this, R.color.class);
			resultView.setBackgroundResource(colorId);
			
			// Integer division splits the measured height evenly, so 900 pixels over 4 themes
			// gives each group row at least 225.
			resultView.setMinimumHeight(displayHeight/themeList.size());
			return resultView;
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		private class ViewHolder {
			TextView textLabel;
		}
	}

	
}
