/*
 * Checks that favourite pages added, removed and retitled through the ApplicationData singleton
 * change both its in-memory list and the database behind it. Each test starts with the singleton
 * dropped, and the final reread drops it again so the list is loaded anew rather than returned
 * from memory.
 */
package com.selretro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDataTest {

	@Before
	public void freshData() throws Exception {
		SharedInstance.reset();
	}

	@Test
	public void favouritesAreAddedRemovedAndRetitledInListAndDatabase() throws Exception {
		ApplicationData data = ApplicationData.getSharedInstance();
		FavoritePage first = new FavoritePage();
		first.setTitle("Eins");
		first.setPageNo(3);
		FavoritePage second = new FavoritePage();
		second.setTitle("Zwei");
		second.setPageNo(7);
		data.addFavoritePage(first);
		data.addFavoritePage(second);
		// Adding assigns ids in rising order, so the second favourite gets a larger id than the
		// first.
		assertTrue(first.getId() > 0 && second.getId() > first.getId());

		data.removeFavoritePage(first);
		assertEquals(1, data.getFavoritePageList().size());
		second.setTitle("Neu");
		data.updateFavoritePage(second);

		List<FavoritePage> stored = SharedInstance.reread().getFavoritePageList();
		assertEquals(1, stored.size());
		assertEquals(second.getId(), stored.get(0).getId());
		assertEquals("Neu", stored.get(0).getTitle());
		assertEquals(7, stored.get(0).getPageNo());
	}
}
