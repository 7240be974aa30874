/*
 * Shows a list of pictures, each given as a drawable resource id, and reports a tap on a row to an
 * OnDefaultClickListener with that id and the row's position. getItemCount reports one row even
 * for an empty list, and onBindViewHolder leaves that row unbound.
 */
package com.belderix.anxin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belderix.anxin.R;

import java.util.List;

public class DefaultPicAdapter extends RecyclerView.Adapter<DefaultPicAdapter.DefaultPic> {

    /**
     * Resource ids used as row backgrounds. This must not be null, because getItemCount calls size
     * on it.
     */
    private List<Integer> mPics;
    private Context mContext;

    public void setOnDefaultClickListener(OnDefaultClickListener onDefaultClickListener) {
        this.onDefaultClickListener = onDefaultClickListener;
    }

    private OnDefaultClickListener onDefaultClickListener;

    public DefaultPicAdapter(Context mContext, List<Integer> mPics) {
        this.mContext=mContext;
        this.mPics=mPics;
    }

    @NonNull
    @Override
    public DefaultPic onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_default_pic,viewGroup,false);

        return new DefaultPic(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultPic viewHolder, int position) {
        // getItemCount reports one item for an empty list; there is no picture to bind then
        if (position >= mPics.size()) return;
        viewHolder.img_pic.setBackgroundResource(mPics.get(position));
        // The listener is called without a null check, so setOnDefaultClickListener must run
        // before a row is tapped. position is the value at bind time.
        viewHolder.lin_default.setOnClickListener(view -> onDefaultClickListener.OnDefaultClick(mPics.get(position),position));
    }
    class DefaultPic extends RecyclerView.ViewHolder {
        @BindView(R.id.img_pic)
        ImageView img_pic;
        @BindView(R.id.lin_default)
        LinearLayout lin_default;
        public DefaultPic(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getItemCount() {
        return mPics.size()==0 ? 1:mPics.size();
    }

    public interface OnDefaultClickListener{
        /**
         * pic_id is the drawable resource id that was set as the tapped row's background.
         */
        void OnDefaultClick(int pic_id,int position);
    }
}
