/*
 * RecyclerView adapter for a device's users. Each row shows a display name, the phone number and a
 * role label from string resources. The list is held as given and must not be null, because
 * getItemCount reads its size.
 */
package com.belderix.anxin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.bean.UserListBean;
import com.suqi.commonutils.utils.StringUtils;

import java.util.List;

/**
 * Users bound to one device: nick name (or phone when it has none), phone and role; role 1 is the
 * manager.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserView> {
    private Context mContext;
    private List<UserListBean> list;

    public UserListAdapter(Context mContext, List<UserListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public UserView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_list, viewGroup, false);
        return new UserView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserView holder, int position) {
        UserListBean bean = list.get(position);
        holder.tvName.setText(StringUtils.isTrimEmpty(bean.nick_name) ? bean.cellphone : bean.nick_name);
        holder.tvPhone.setText(bean.cellphone);
        // Any role other than 1, including 0 or an unknown value, gets the member label. The int
        // passed to setText is read as a string resource id.
        holder.tvRole.setText(bean.role == 1 ? R.string.user_role_manager : R.string.user_role_member);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the three text views found once when the holder is created, so binding does no
     * lookups.
     */
    class UserView extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvRole;

        UserView(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_user_name);
            tvPhone = itemView.findViewById(R.id.tv_user_phone);
            tvRole = itemView.findViewById(R.id.tv_user_role);
        }
    }
}
