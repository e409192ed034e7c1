/*
 * Abstract adapter that gives a tag container its item count, one view per index and the binding
 * for that view.
 */
package com.sylanix.lib.widget.tagview;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class TagWrapeAdatper<T>
{
	protected List<T> mData;

	public TagWrapeAdatper()
	{

	}

	public TagWrapeAdatper(List<T> data)
	{
		mData = data;
	}

	abstract public View createView(Context context, int index);

	abstract public int getItemCount();

	abstract public void onBindView(View itemView, int index);

	public TagWrapeAdatper setData(List<T> data)
	{
		mData = data;
		return this;
	}

	public T getItem(int index)
	{
		// Returns null only when no list has been set; an index outside a set list is passed
		// straight to List.get.
		return mData == null ? null : mData.get(index);
	}
}
