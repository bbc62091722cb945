package com.selretro.data;

/**
 * A page the reader marked as favourite, with its own title.
 */
public class FavoritePage
{
	/**
	 * Stays 0 until the page is stored; stored pages get positive ids that rise in the order they
	 * were added.
	 */
	private int id;
	private String title;
	private int pageNo;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public int getPageNo()
	{
		return pageNo;
	}

	public void setPageNo(int pageNo)
	{
		this.pageNo = pageNo;
	}
}
