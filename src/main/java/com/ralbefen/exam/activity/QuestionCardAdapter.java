/*
 * Builds the answer-card grid from a list of ExamConfig entries, one indicator cell per entry.
 * Each cell shows the entry's count, and its indicator state comes from the entry's isAnswerShown,
 * isTimerEnabled and isShuffled flags.
 */
package com.ralbefen.exam.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralbefen.exam.R;
import com.ralbefen.exam.model.ExamConfig;
import com.ralbefen.exam.widget.TextViewWithCircularIndicator;

import java.util.List;

class QuestionCardAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference rather than copied, so changes to the caller's list appear after
	 * notifyDataSetChanged.
	 */
	private List items;
	final QuestionCardActivity activity;
	
	
	public QuestionCardAdapter(QuestionCardActivity questioncardactivity, List list, Context context)
    {
        super();
        activity = questioncardactivity;
        items = list;
        this.context = context;
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int i)
    {
        // Always null; the cells are built from items directly in getView.
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    /**
     * A recycled cell keeps whatever state it had before, so the text and the indicator state are
     * set again on every bind.
     */
    public View getView(final int position, View view, ViewGroup viewgroup)
    {
    	final CardViewHolder cardViewHolder;
        if(view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.card_item_view, null);
            cardViewHolder = new CardViewHolder(this);
            cardViewHolder.text = (TextViewWithCircularIndicator)view.findViewById(R.id.card_text_view);
            cardViewHolder.text.requestLayout();
            view.setTag(cardViewHolder);
        } else
        {
            cardViewHolder = (CardViewHolder)view.getTag();
        }
        ExamConfig examConfig = (ExamConfig)items.get(position);
        cardViewHolder.text.setText((new StringBuilder()).append("").append(examConfig.getCount()).toString());
        // When isAnswerShown is true, setStatus receives both the timer and shuffle flags;
        // otherwise setFilled receives only the timer flag.
        if(examConfig.isAnswerShown())
        {
            cardViewHolder.text.setStatus(examConfig.isTimerEnabled(), examConfig.isShuffled());
        } else
        {
            cardViewHolder.text.setFilled(examConfig.isTimerEnabled());
        }
       
        return view;
    }

}
