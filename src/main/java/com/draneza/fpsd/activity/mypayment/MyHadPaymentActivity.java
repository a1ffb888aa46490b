/*
 * Shows the user's paid payment records for a keyword and date range, newest first, in a paging
 * list. onCreate seeds the range with the last seven days and sends the first query at offset 0.
 * The search button restarts from offset 0, and loading more raises the offset by 10 while the
 * last page was full. Each QueryPaymentHistory response reaches onResponse, which appends the page
 * to list, rebuilds sortlist in descending payTime order and binds a new adapter. Item clicks read
 * the chosen record from sortlist and pass its fields to the details screen.
 */
package com.draneza.fpsd.activity.mypayment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.adapter.MyPaymentHadAdapter;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.utils.RefreshListView.RefreshListView;
import com.draneza.fpsd.utils.RefreshListView.OnRefreshListener;
import com.draneza.fpsd.utils.FormatUtils;
import com.draneza.fpsd.utils.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyHadPaymentActivity extends BaseActivity
{
    @InjectView(R.id.title_back_bar) TextView titleBackBar;
    @InjectView(R.id.title_text_bar) TextView titleTextBar;//标题
    @InjectView(R.id.title_right_bar) TextView titleRightBar;

    @InjectView(R.id.my_payment_search_edit_text) EditText myPaymentSearchEditText;//搜索框
    @InjectView(R.id.my_payment_date_from_text) TextView myPaymentDateFromText;//开始日期
    @InjectView(R.id.my_payment_date_to_text) TextView myPaymentDateToText;//结束日期
    @InjectView(R.id.my_payment_search_button) Button myPaymentSearchButton;//搜索按钮

    @InjectView(R.id.ll_title) LinearLayout myLinearLayout;//列表标题栏

    @InjectView(R.id.my_payment_search_list) RefreshListView myPaymentSearchList;//显示列表
    private Calendar calendar;
    /**
     * Every record fetched since the last search, in arrival order; each page is appended here
     * before sorting.
     */
    private List list;
    /**
     * list in descending payTime order; both the adapter and item clicks index into it.
     */
    private List sortlist;
    /**
     * The page from the most recent response. Only a size of exactly 10 lets loading more send
     * another request.
     */
    List defaultList;
    private MyPaymentHadAdapter adapter;
    String dateFrom;
    String dateTo;
    private boolean first=true;
    /**
     * Offset of the next page request, sent as a string: 0 for a new search, raised by 10 for each
     * load-more.
     */
    int start;


    /**
     * 主体部分
     * 加载布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_had);
        ButterKnife.inject(this);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        // Calendar is lenient by default, so subtracting 7 from the day rolls back across month
        // and year ends. For example, day 3 of a month that follows a 30-day month becomes day 26
        // of that earlier month.
        ca.set(Calendar.DATE,ca.get(Calendar.DATE)-7);
        myPaymentDateFromText.setText(sdf.format(ca.getTime()));
        // The label keeps the dashed yyyy-MM-dd form, while the request value is passed through
        // FormatUtils.removeDashes.
        dateFrom = FormatUtils.removeDashes(sdf.format(ca.getTime()));
        myPaymentDateToText.setText(sdf.format(date));
        dateTo = FormatUtils.removeDashes(sdf.format(date));

        super.onCreate(savedInstanceState);
        //首次进入时发起查询
        if(first){
            // The request uses the trimmed search text, the date range and offset "0", and passes
            // this activity as both callback arguments.
            Just.sendQueryPaymentHistoryRequest(MyHadPaymentActivity.this,
                    myPaymentSearchEditText.getText().toString().trim(), dateFrom, dateTo, "0",this, this);
            first = false;
        }
        // list must already exist here, and it is created only in initData; otherwise size()
        // throws. Clearing it also resets the offset.
        if (list.size() != 0) {
            list.clear();
            start=0;
        }

    }



    /**
     * 头部设置设置
     */
    @Override
    public void setupTitle() {
        //设置返回键
        titleBackBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTextBar.setText(R.string.had_payment);
    }

    /**
     * 设置控件监听
     */
    @Override
    public void setupViews() {
        myPaymentDateFromText.setOnClickListener(this);
        myPaymentDateToText.setOnClickListener(this);
        myPaymentSearchButton.setOnClickListener(this);
        // The list position is one past the sortlist index, so position - 1 selects the record.
        // feeProject and feeUser are nested maps, and customerCode and name are converted with
        // toString, so both must be present.
        myPaymentSearchList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent=new Intent(MyHadPaymentActivity.this,MyHadPaymentDetailsActivity.class);
            intent.putExtra("projectName", (String) ((Map) ((Map) sortlist.get(position - 1)).get("feeProject")).get("name"));
            // Concatenating with "" turns an amountNeed of any type, including null, into a
            // string.
            intent.putExtra("amountNeed", ((Map) sortlist.get(position - 1)).get("amountNeed") + "");
            intent.putExtra("payTime", FormatUtils.formatDateTime((String) ((Map) sortlist.get(position - 1)).get("payTime")));
            intent.putExtra("remind",(String)((Map) sortlist.get(position - 1)).get("remind"));
            intent.putExtra("paySeq", (String) ((Map) sortlist.get(position - 1)).get("paySeq"));
            intent.putExtra("transSeq", (String) ((Map) sortlist.get(position - 1)).get("transSeq"));
            intent.putExtra("customerCode", ((Map) ((Map) sortlist.get(position - 1)).get("feeUser")).get("customerCode").toString());
            intent.putExtra("name", ((Map) ((Map) sortlist.get(position - 1)).get("feeUser")).get("name").toString());
            startActivity(intent);
        });
        myPaymentSearchList.setOnRefreshListener(new OnRefreshListener() {
            //加载更多
            @Override
            public void onLoadingMore() {
                    //延时一秒钟
                    myPaymentSearchList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // start is raised before the check, so it grows even when no request
                            // is sent.
                            start=start+10;
                            // A page of exactly 10 records is taken to mean more may follow. A
                            // shorter page, or the empty list set by an empty response, shows the
                            // no-data toast instead.
                            if(defaultList.size()==10){
                                Just.sendQueryPaymentHistoryRequest(MyHadPaymentActivity.this,
                                        myPaymentSearchEditText.getText().toString().trim(), dateFrom, dateTo, start + "", MyHadPaymentActivity.this, MyHadPaymentActivity.this);
                                //刷新列表
                                myPaymentSearchList.completeRefresh();
                            }else{
                                ToastHelper.getInstance().show(MyHadPaymentActivity.this, getString(R.string.no_data));
                                //刷新列表
                                myPaymentSearchList.completeRefresh();
                            }
                        }
                    }, 1000);
            }
            @Override
            public void onPullDown() {
                // Pulling down only calls completeRefresh; no new query is sent.
                myPaymentSearchList.completeRefresh();
            }
        });




    }

    /**
     * 展示日期选择对话框
     */
    private void showDatePickerView(final String dateType) {
        // The picker opens on calendar, which is created once in initData, not on the date
        // currently shown in either label.
        new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            //设置监听事件
            String time = year + "-"
                    + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-"
                    + (dayOfMonth < 10 ? ("0" + dayOfMonth) : (dayOfMonth));



            // dateType selects which label and which request value change; any other value changes
            // neither.
            if ("from".equals(dateType)) {
                myPaymentDateFromText.setText(time);
                dateFrom = FormatUtils.removeDashes(time);
            } else if ("to".equals(dateType)) {
                myPaymentDateToText.setText(time);
                dateTo = FormatUtils.removeDashes(time);
            }

        }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 每个按钮点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_payment_date_from_text:
                showDatePickerView("from");
                break;
            case R.id.my_payment_date_to_text:
                showDatePickerView("to");
                break;
            case R.id.my_payment_search_button:
                // A new search discards earlier pages and the sorted order and restarts at offset
                // 0, so the response rebuilds both lists from this query alone.
                if (list.size() != 0) {
                    list.clear();
                }
                start=0;
                sortlist.clear();
                Just.sendQueryPaymentHistoryRequest(MyHadPaymentActivity.this, myPaymentSearchEditText.getText().toString().trim(), dateFrom, dateTo, "0", this, this);
                break;
            default:
                break;
        }
    }

    /**
     * 数据准备
     * 初始化变量
     */
    @Override
    public void initData() {
        // onResponse replaces list with a new empty one when a response is empty; otherwise these
        // lists are only cleared or appended to.
        list=new ArrayList();
        sortlist=new ArrayList();
        calendar = Calendar.getInstance();
    }

    /**
     * 网络请求响应回传
     * @param response
     */
    @Override
    public void onResponse(JSONObject response) {
        // super.onResponse runs first; the method and result fields read below are inherited and
        // are not set in this class.
        super.onResponse(response);
        if ("QueryPaymentHistory".equals(method)) {
            // An empty result resets list and defaultList to empty, hides the list title bar and
            // rebinds an adapter over sortlist, leaving sortlist unchanged.
            if (result.size()==0){
                list = new ArrayList();
                defaultList = new ArrayList();
                myLinearLayout.setVisibility(View.INVISIBLE);
                adapter = new MyPaymentHadAdapter(MyHadPaymentActivity.this, sortlist);
                myPaymentSearchList.setAdapter(adapter);
            }else {
                myLinearLayout.setVisibility(View.VISIBLE);
                defaultList= ((List) result.get("payments"));
                list.addAll(defaultList);
                // Every payTime must parse as a long. The new page has already joined earlier
                // pages in list, so the whole accumulated list is re-sorted on each response.
                long[] payTime = new long[list.size()];
                long[] temp = new long[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    payTime[i] = Long.parseLong(((Map) list.get(i)).get("payTime").toString());
                }
                // Sorting ascending and then copying backwards gives descending order; for
                // example, [5, 9, 9] becomes temp [9, 9, 5].
                Arrays.sort(payTime);
                for (int i = 0; i < payTime.length; i++) {
                    temp[i] = payTime[payTime.length - 1 - i];
                }
                if (sortlist.size() != 0) {
                    sortlist.clear();
                }
                // For each time in temp, every record with that payTime is added unless it is
                // already present. With temp [9, 9, 5], both records at 9 are added on the first
                // pass, skipped by contains on the second, and then the record at 5 follows.
                // contains uses equals, so two records with equal contents are shown once.
                for (int i = 0; i < temp.length; i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (temp[i] == Long.parseLong(((Map) list.get(j)).get("payTime").toString())) {
                            if (sortlist.contains(list.get(j))) {
                                continue;
                            }
                            sortlist.add(list.get(j));
                        }
                    }
                }
                // A new adapter is built on each response rather than reusing the old one.
                adapter = new MyPaymentHadAdapter(MyHadPaymentActivity.this, sortlist);
                myPaymentSearchList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Selects the row 11 before the adapter's reported count; for example, row 9 when
                // the adapter reports 20.
                myPaymentSearchList.setSelection(myPaymentSearchList.getAdapter().getCount() - 11);
            }


        }
    }
}
