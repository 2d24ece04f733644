/*
 * Turns touches on a vertical letter index bar into scrolling of a RecyclerView. While a finger is
 * down it also shows the touched letter in a floating TextView. Each event maps the touch height
 * to one of 28 equal sections, asks the LetterIndexer for that section's list position, scrolls
 * there and updates the shown letter.
 */
package com.bravaren.lingyang.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bravaren.lingyang.ui.view.RapidView;

public class LetterTouchListener implements View.OnTouchListener {

	private TextView letterView;
	private LetterIndexer indexer;
	private RapidView rapidView;
	private RecyclerView recyclerView;
	/**
	 * Any value other than 1 moves every found position down by one row, for lists that have one
	 * extra row at the top.
	 */
	private int positionOffset;

	/**
	 * constructor
	 *
	 * @param indexer the LetterIndexer instance
	 * @param letterView the letter TextView instance
	 * @param rapidView the RapidView instance
	 * @param recyclerView the recyclerview instance
	 * @param positionOffset the position offset
	 */
	public LetterTouchListener(TextView letterView, LetterIndexer indexer, RapidView rapidView,
			RecyclerView recyclerView, int positionOffset) {
		this.letterView = letterView;
		this.indexer = indexer;
		this.rapidView = rapidView;
		this.recyclerView = recyclerView;
		this.positionOffset = positionOffset;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Without all four collaborators the touch is not consumed, so it falls through to other
		// handlers.
		if (this.indexer == null || this.letterView == null || this.rapidView == null || this.recyclerView == null) {
			return false;
		}

		float y = event.getY();
		// Down and move show the letter view, while up and cancel hide it. The RapidView touch
		// flag is set on down and cleared on up or cancel.
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			this.rapidView.setTouch(true);
			this.letterView.setVisibility(View.VISIBLE);
			break;
			
		case MotionEvent.ACTION_MOVE:
			this.letterView.setVisibility(View.VISIBLE);
			break;
		case MotionEvent.ACTION_UP:
			this.rapidView.setTouch(false);
			this.letterView.setVisibility(View.GONE);
			break;
			
		case MotionEvent.ACTION_CANCEL:
			this.rapidView.setTouch(false);
			this.letterView.setVisibility(View.GONE);
			break;
		}

		// the index bar is split into 28 sections
		int sect = (int) (y / (this.rapidView.getHeight() / 28));
		// With a bar 560 px tall each section is 20 px, so y=105 gives section 5. A y of -3
		// becomes 0 and a y of 600 (section 30) is clamped to 27.
		if (sect <= 0) {
			sect = 0;
		}
		else if (sect >= 27) {
			sect = 27;
		}

		int pos = 0;
		if (this.positionOffset == 1) {
			pos = this.indexer.getLetterPosition(sect);
		}
		else {
			pos = this.indexer.getLetterPosition(sect);
			if (pos != -1) {
				pos = pos + 1;
			}
		}

		// A position of -1 means the section has no entry, so the list is not scrolled.
		if (pos != -1) {
			((LinearLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
		}

		// After an up or cancel the view is already hidden, so its text is left unchanged.
		if (letterView.getVisibility() == View.VISIBLE) {
			String indexStr = String.valueOf(this.indexer.getLetterAt(sect));
			letterView.setText(indexStr);
		}

		// Every event is consumed while the collaborators are set, so the index bar keeps
		// receiving the whole gesture.
		return true;
	}
}
