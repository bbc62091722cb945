/*
 * Main menu that lists the entries of the mainMenuItems string array, each with a fixed icon, and
 * routes each tap by its position to another screen. Entries 3 and 4 open only when the
 * "isFullVersion" preference, set by InAppPurchaseActivity, is true. Otherwise they show a
 * purchase pop-up, whose buy button opens InAppPurchaseActivity and whose close button hides it.
 * The position numbers in onItemClick and in the adapter's icon switch must follow the order of
 * that array.
 */
package com.selretro.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvedex.selretro.R;
import com.selretro.data.AppConstant;
import com.radaee.reader.PDFReaderAct;

public class MainMenuActivity extends Activity {
	private ListView menuItems;
	private ListAdapter adapter;

	private Button m_btnPurchase;
	/**
	 * Purchase pop-up; the locked entries show it, and purchaseClicked and hidePopUp hide it
	 * again.
	 */
	private RelativeLayout m_PurchaseContainer;
	private RelativeLayout m_Layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		m_PurchaseContainer = findViewById(R.id.purchaseBackground);
		m_btnPurchase = findViewById(R.id.btnBuy);
		m_btnPurchase.setBackgroundResource(R.drawable.btn_purchase);
		menuItems = findViewById(R.id.mainMenuItems);
		adapter = new ListAdapter(this);
		menuItems.setAdapter(adapter);
		menuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				// The position is an index into mainMenuItems. If the array is reordered, this
				// switch and the icon switch in getView must change with it.
				switch (position) {
				case 0:
					intent = new Intent(MainMenuActivity.this,
							PDFReaderAct.class);
					// Opens the content file with the menu enabled and without a page extra.
					intent.putExtra("FNAME", AppConstant.CONTENT_FILE);
					intent.putExtra("MENU", true);
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(MainMenuActivity.this,
							ThemeActivity.class);
					startActivity(intent);
					break;
				case 2:
					// Shows a dialog listing searchMenuItems. Choice 0 opens the reader at a fixed
					// page, and choice 1 opens SearchContentActivity.
					String[] items = getResources().getStringArray(
							R.array.searchMenuItems);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							MainMenuActivity.this);
					builder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							})
							.setAdapter(
									new ArrayAdapter<CharSequence>(
											MainMenuActivity.this,
											R.layout.cell_alert_item,
											R.id.alertItemText, items),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											// The which argument contains the
											// index
											switch (which) {
											case 0:
												System.out
														.println("Which..........."
																+ which);
												Intent intent = new Intent(
														MainMenuActivity.this,
														PDFReaderAct.class);
												intent.putExtra("FNAME",
														AppConstant.CONTENT_FILE);
												intent.putExtra("MENU", true);
												// The reader is sent page 159 as given, with no
												// offset applied here.
												intent.putExtra("PAGE", 159);
												startActivity(intent);
												break;
											case 1:
												System.out
														.println("Which..........."
																+ which);
												startActivity(new Intent(
														MainMenuActivity.this,
														SearchContentActivity.class));
												break;
											}

										}
									});
					builder.create().show();
					break;
				case 3:
					// The preference is read on every tap, so an unlock takes effect without
					// restarting this screen.
					if (PreferenceManager.getDefaultSharedPreferences(
							MainMenuActivity.this).getBoolean("isFullVersion",
							false)) {
						intent = new Intent(MainMenuActivity.this,
								PSEActivity.class);
						startActivity(intent);
					} else {
						MainMenuActivity.this.m_PurchaseContainer
								.setVisibility(View.VISIBLE);
					}
					break;
				case 4:
					if (PreferenceManager.getDefaultSharedPreferences(
							MainMenuActivity.this).getBoolean("isFullVersion",
							false)) {
						intent = new Intent(MainMenuActivity.this,
								PDFReaderAct.class);
						intent.putExtra("FNAME", AppConstant.MAP_FILE);
						// The map file opens with the menu extra set to false, unlike the content
						// file.
						intent.putExtra("MENU", false);
						startActivity(intent);
					} else {
						MainMenuActivity.this.m_PurchaseContainer
								.setVisibility(View.VISIBLE);
					}
					break;
				case 5:
					intent = new Intent(MainMenuActivity.this,
							FavoritePageActivity.class);
					startActivity(intent);
					break;

				case 6:
					startActivity(new Intent(MainMenuActivity.this,
							InAppPurchaseActivity.class));
					break;

				case 7:
					startActivity(new Intent(MainMenuActivity.this,
							InfoActivity.class));
					break;
				}
			}
		});
	}

	public void purchaseClicked(View view) {
		startActivity(new Intent(this, InAppPurchaseActivity.class));
		// The pop-up is hidden right after the purchase screen starts, so it is already closed
		// when the user comes back.
		m_PurchaseContainer.setVisibility(View.GONE);
	}

	public void hidePopUp(View view) {
		m_PurchaseContainer.setVisibility(View.GONE);
	}

	private class ListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * Item labels, in the order that both position switches depend on.
		 */
		String items[];

		public ListAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
			// getResources comes from the enclosing activity, since this is an inner class.
			items = getResources().getStringArray(R.array.mainMenuItems);
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			CellHolder holder = null;
			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.cell_mainmenu_items, null);
				holder = new CellHolder();
				holder.item = convertView.findViewById(R.id.itemText);
				holder.itemImage = convertView.findViewById(R.id.itemImage);
				convertView.setTag(holder);
			} else {
				holder = (CellHolder) convertView.getTag();
			}

			holder.item.setText(items[position]);
			Bitmap bm = null;
			// The icon is chosen by position. A position past 7 leaves bm null, so setImageBitmap
			// clears any icon left over from a recycled cell.
			switch (position) {
			case 0:
				// Each bitmap is decoded again on every getView call, recycled cells included.
				bm = BitmapFactory.decodeResource(getResources(),R.drawable.btn_selretro);
				break;
			case 1:
				bm = BitmapFactory.decodeResource(getResources(),R.drawable.btn_icon_verzeichnis);
				break;
			case 2:
				bm = BitmapFactory.decodeResource(getResources(),R.drawable.btn_icon_stichwort);
				break;
			case 3:

				bm = BitmapFactory.decodeResource(getResources(),R.drawable.btn_icon_pse);
				break;
			case 4:
				bm = BitmapFactory.decodeResource(getResources(),R.drawable.btn_icon_dekarte);
				break;
			case 5:
				bm = BitmapFactory.decodeResource(getResources(), R.drawable.btn_ico_favoriten);
				break;
			case 6:
				bm = BitmapFactory.decodeResource(getResources(),R.drawable.btn_icon_freischalten);
				break;
			case 7:
				bm = BitmapFactory.decodeResource(getResources(),R.drawable.btn_icon_impressum);
				break;
			}
			holder.itemImage.setImageBitmap(bm);
			// The position is stored as the icon's tag.
			holder.itemImage.setTag(position);
			return convertView;
		}

		private class CellHolder {
			TextView item;
			ImageView itemImage;
		}
	}
}
