/*
 * Shows a list of FAQ entries whose answers expand and collapse on tap. Each FaqBean.Faq carries
 * its own open flag. Binding reads that flag to set the answer's visibility and the arrow icon,
 * and tapping the header flips the flag and updates the same holder's views directly, without
 * notifying the adapter.
 */
package com.belderix.anxin.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.bean.FaqBean;

import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpViewHolder> {
    /**
     * Kept by reference; the open flags written on tap live in these objects, so the expanded
     * state survives scrolling.
     */
    private List<FaqBean.Faq> faqBeans;

    public HelpAdapter(List<FaqBean.Faq> faqBeans) {
        this.faqBeans = faqBeans;
    }

    @NonNull
    @Override
    public HelpAdapter.HelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help, parent, false);
        return new HelpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpAdapter.HelpViewHolder holder, int position) {
        // The answer's visibility and arrow follow the item's open flag, so a recycled holder
        // shows this item's expanded state.
        holder.vt_title.setText(faqBeans.get(position).getQuestion());
        holder.vt_answer.setText(faqBeans.get(position).getAnswer());
        holder.vt_answer.setVisibility(faqBeans.get(position).isOpen() ? View.VISIBLE : View.GONE);
        holder.img_arrow.setImageResource(faqBeans.get(position).isOpen() ? R.mipmap.xiangshang : R.mipmap.bangzhu_jiantou);

        // The handler is reattached on every bind, so a recycled holder toggles the item it
        // currently shows.
        holder.ral_down_pic.setOnClickListener(view -> {
            // The flag and the views change together, so the next bind shows the same state the
            // tap produced.
            if (faqBeans.get(position).isOpen()) {
                faqBeans.get(position).setOpen(false);
                holder.vt_answer.setVisibility(View.GONE);
                holder.img_arrow.setImageResource(R.mipmap.bangzhu_jiantou);
            } else {
                faqBeans.get(position).setOpen(true);
                holder.vt_answer.setVisibility(View.VISIBLE);
                holder.img_arrow.setImageResource(R.mipmap.xiangshang);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Matches the list size; no placeholder row is added when the list is empty.
        return faqBeans.size();
    }

    public class HelpViewHolder extends RecyclerView.ViewHolder {

        TextView vt_title;
        TextView vt_answer;
        RelativeLayout ral_down_pic;
        ImageView img_arrow;

        /**
         * Looks up the views by id once per holder instead of on every bind.
         */
        public HelpViewHolder(View itemView) {
            super(itemView);
            vt_title = itemView.findViewById(R.id.vt_title);
            vt_answer = itemView.findViewById(R.id.vt_answer);
            ral_down_pic = itemView.findViewById(R.id.ral_down_pic);
            img_arrow = itemView.findViewById(R.id.img_arrow);
        }
    }


}
