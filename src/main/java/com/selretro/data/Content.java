package com.selretro.data;

import java.util.ArrayList;

/**
 * A keyword entry of the book with the pages it appears on.
 */
public class Content
{
	/**
	 * Page numbers kept as text; the getter returns this list itself, so callers can change it.
	 */
	private String name;
	private ArrayList<String> pages = new ArrayList<>();

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public ArrayList<String> getPages()
	{
		return pages;
	}
}
