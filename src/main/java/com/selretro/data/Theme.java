/*
 * Holds one theme from the contents: an id, a name and its topics, which callers add by changing
 * the list that getTopics hands out directly.
 */
package com.selretro.data;

import java.util.ArrayList;

/**
 * A theme of the contents with its topics.
 */
public class Theme
{
	private long id;
	private String name;
	private ArrayList<Topic> topics = new ArrayList<>();

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public ArrayList<Topic> getTopics()
	{
		return topics;
	}
}
