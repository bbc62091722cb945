/*
 * Holds shared constants: an empty string, a wait value, view state sets and two PDF file names.
 */
package com.selretro.data;

public class AppConstant
{
	public static final String NULL_STRING		=	"";
	public static final int WAIT_TIME			=	500;
	public static final int[] EMPTY_STATE_SET	=	{};
	public static final int[] GROUP_EXPANDED_STATE_SET			 =	{android.R.attr.state_expanded};
	/**
	 * Index 0 holds no state and index 1 the expanded state.
	 */
	public static final int[][] GROUP_STATE_SETS				= {EMPTY_STATE_SET,GROUP_EXPANDED_STATE_SET};
	public static final String CONTENT_FILE		=	"content.pdf";
	public static final String MAP_FILE			=	"deutschland.pdf";
}
