/*
 * Lists question titles from McsQuestionsDetails; tapping a row opens AnswerDetailActivity with
 * that row's id and the single title given to the adapter. The holder is an inner class, so every
 * row reads the same adapter-level title field rather than a title from its own item.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.AnswerDetailActivity;
import com.galvotia.view.personal.bean.McsQuestionsDetails;

public class QuestionCategoryAdapter extends RecyclerAdapter<McsQuestionsDetails> {

    private Context mContext;
    /**
     * Shared by all rows, and sent as the "title" extra on each tap.
     */
    private String title;

    public QuestionCategoryAdapter(Context context, String title) {
        super(context);
        mContext = context;
        this.title = title;
    }

    @Override
    public BaseViewHolder<McsQuestionsDetails> onCreateBaseViewHolder(ViewGroup viewGroup, int i) {
        return new QuestionsDetailsHolder(viewGroup, mContext);
    }

    private class QuestionsDetailsHolder extends BaseViewHolder<McsQuestionsDetails> {
        Context mContext;
        TextView id_tv_title_quest;

        QuestionsDetailsHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_question_category_list);
            mContext = context;
        }

        @Override
        public void setData(McsQuestionsDetails data) {
            super.setData(data);
            id_tv_title_quest.setText(data.getTitle());
            // The listener is replaced on each bind and captures this bind's data, so a reused row
            // opens the item it now shows.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AnswerDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("id", data.getId());
                mContext.startActivity(intent);
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_title_quest = findViewById(R.id.id_tv_title_quest);
        }
    }
}
