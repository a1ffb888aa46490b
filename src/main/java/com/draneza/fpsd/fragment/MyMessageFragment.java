/*
 * Shows notifications in a list and marks one read when it is tapped. onCreateView binds the
 * views, sends a notification query, then wires the listeners; replies arrive in onResponse, which
 * branches on the inherited method name. A QueryNotify reply fills the adapter, or, when the
 * result is empty, shows a toast and opens HomeActivity. A ReadNotify reply shows the tapped
 * notification's text in a dialog whose confirm button queries again. The content field carries
 * that text from the click to the response.
 */
package com.draneza.fpsd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.adapter.LeftMenuMessageAdapter;
import com.draneza.fpsd.base.BaseFragment;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.lib.widget.dialog.CustomDialog;
import com.draneza.fpsd.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyMessageFragment extends BaseFragment {
    @InjectView(R.id.left_menu_message_layout)
    RelativeLayout leftMenuMessageLayout;
    @InjectView(R.id.left_menu_message_list)
    ListView leftMenuMessageList;

    private List list;
    private LeftMenuMessageAdapter adapter;
    private String content = "";
    private int position;

    private void initData() {
        list = new ArrayList();
        Just.sendQueryNotifyRequest(getActivity(), "01", this, this);
    }


    private void setupViews() {


        leftMenuMessageLayout.setOnClickListener(view -> {
        });

        leftMenuMessageList.setOnItemClickListener((parent, view, position, id) -> {
            this.position = position;
            // Each list element is a map: the fee user id sits at feeUser.id, and the notification
            // id and text sit under notifyUser.notifyVo.
            String feeUser_id = (String) ((Map) (((Map) (list.get(position))).get("feeUser"))).get("id");
            String notify_id = (String) ((Map) ((Map) (((Map) (list.get(position))).get("notifyUser"))).get("notifyVo")).get("id");
            // Kept in a field because the dialog is built later in onResponse, once the read
            // request has returned.
            content = (String) ((Map) ((Map) (((Map) (list.get(position))).get("notifyUser"))).get("notifyVo")).get("content");
            Just.sendReadNotifyRequest(getActivity(), notify_id, feeUser_id, this, this);
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.left_menu_my_message_layout, container, false);
        ButterKnife.inject(this, root);
        initData();
        setupViews();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        if ("QueryNotify".equals(method)) {
            // An empty result still installs an empty adapter, so earlier notifications do not
            // stay on screen before the jump to HomeActivity.
            if (result.size() == 0) {
                list = new ArrayList();
                adapter = new LeftMenuMessageAdapter(getActivity(), list);
                leftMenuMessageList.setAdapter(adapter);
                ToastHelper.getInstance().show(getActivity(), getActivity().getString(R.string.DNA));
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                getActivity().startActivity(intent);
            } else {
                list = (List) result.get("notifies");
                adapter = new LeftMenuMessageAdapter(getActivity(), list);
                leftMenuMessageList.setAdapter(adapter);
            }
        } else if ("ReadNotify".equals(method)) {
            CustomDialog dialog = new CustomDialog(getActivity(), content,
                    getActivity().getResources().getString(R.string.confirm),
                    view -> {
                        Just.sendQueryNotifyRequest(getActivity(), "01", this, this);
                    });

            dialog.show();
        }
    }
}
