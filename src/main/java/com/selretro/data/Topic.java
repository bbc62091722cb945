package com.selretro.data;

/**
 * A topic of a theme and the page it starts on.
 */
public class Topic
{
	private int id;
	private String name;
	/**
	 * The page the topic starts on, kept as text rather than a number.
	 */
	private String page;
	private String theme;

	public void setId(int id)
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

	public String getPage()
	{
		return page;
	}

	public void setPage(String page)
	{
		this.page = page;
	}

	public void setTheme(String theme)
	{
		this.theme = theme;
	}
}
