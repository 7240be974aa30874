/*
 * Lists the devices held by the host MainActivity under a "消息" title. When an item is clicked, it
 * opens the ARouter route "/api/messagedetial" with that device's id. The adapter is built from
 * the activity's device list, and onItemClick reads the same list by position, so both require the
 * host to be a MainActivity.
 */
package com.belderix.anxin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belderix.anxin.R;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.adapter.MessageListAdapter;
import com.belderix.anxin.ui.base.BaseFragment;
import com.suqi.commonutils.widget.DividerItemDecorator;

public class MessageFragment extends BaseFragment implements MessageListAdapter.MessageItemClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;

    MessageListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with false resolves the layout parameters, while leaving the
        // attaching to the fragment manager.
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        title.setText("消息");
        title.setVisibility(View.VISIBLE);
        title.setTextColor(getResources().getColor(R.color.text_normal_black));
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecorator decor = new DividerItemDecorator(getActivity(), 0, 0, 0);
        recyclerview.addItemDecoration(decor);
        // The cast fails with ClassCastException if the host activity is not a MainActivity.
        adapter = new MessageListAdapter(((MainActivity) getActivity()).getDeviceList(), getActivity());
        adapter.setListener(this);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void setupFragmentComponent() {

    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle=new Bundle();
        // The position is looked up again in the activity's list, not in the adapter, so it must
        // be a valid index in the current list.
        bundle.putString("device_id",((MainActivity)getActivity()).getDeviceList().get(position).getDevice_id());
        // The destination receives the id in the bundle under "device_id".
        ARouter.getInstance().build("/api/messagedetial")
                .with(bundle)
                .navigation();
    }
}
