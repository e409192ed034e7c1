/*
 * Drives a reading-report screen: it sets up the nav bar, a horizontal date strip, a range radio
 * group, a total panel and a horizontal book list, then asks the presenter for the date lists.
 * onGetDateListSuccess stores the day, week and month lists, selects the day range and shows the
 * initial read list. Each later range or date pick goes through getBookListWithSearchTime, which
 * serves a cached book list from ACache or asks the presenter, and onGetBookListSuccessed fills
 * the summary item, book list and total text. The selection state (dataList, dateSelectedIndex,
 * timeType, dateKey, dateString, lastDate) links the clicks to the request, the cache key and the
 * displayed labels.
 */
package com.sylanix.usercenter.mvp.report.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.dialog.VipExpireDialog;
import com.sylanix.businesslib.event.impl.ILoginStatusNotify;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.ACache;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.report.contract.UserCenterReportContract;
import com.sylanix.usercenter.mvp.report.presenter.UserCenterReportPresenter;
import com.sylanix.usercenter.service.UserCenterReportBookListResponseBean;
import com.sylanix.usercenter.service.UserCenterReportResponseBean;
import com.alibaba.android.arouter.launcher.ARouter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCenterReportActivity extends MvpActivity<UserCenterReportPresenter> implements UserCenterReportContract.View, ILoginStatusNotify {

    private RecyclerView dateRecyclerView;
    private RecyclerView bookRecyclerView;
    private View lv_total;
    /**
     * Backing list of the date adapter. The adapter keeps this reference, so it is cleared and
     * refilled from the day, week or month list, never reassigned.
     */
    private List<UserCenterReportResponseBean.DateBean> dataList = new ArrayList<>();
    /**
     * Backing list of the book adapter, refilled the same way on every book-list result.
     */
    private List<UserCenterReportBookListResponseBean.ListBean> bookListBeans = new ArrayList<>();
    private TextView totalTextView;
    private TextView recordText;
    /**
     * Replaced wholesale by the response lists in onGetDateListSuccess; changeDateListWithType
     * copies one of the three into dataList.
     */
    private List<UserCenterReportResponseBean.DateBean> dayBeans = new ArrayList<>();
    private List<UserCenterReportResponseBean.DateBean> weekBeans = new ArrayList<>();
    private List<UserCenterReportResponseBean.DateBean> monthBeans = new ArrayList<>();
    /**
     * Local selectors for changeDateListWithType only; they are not the values sent as time_type.
     */
    private final int DATE_TYPE_DAY = 1003;
    private final int DATE_TYPE_MONTH = 1004;
    private final int DATE_TYPE_WEEK = 1005;
    /**
     * Position highlighted in the date strip; it becomes -1 when the chosen range has no dates.
     */
    private int dateSelectedIndex;

    /**
     * Sent as time_type: 1 day, 2 week, 3 month, 4 total. The value 4 also makes
     * onGetBookListSuccessed fill the total-days text.
     */
    private int timeType = 1;
    private UserCenterReportInforItem inforItem;
    private UserCenterDelegate mUserCenterDelegate;
    private String dateString = "";
    /**
     * True when the selected date is the last entry of dataList; results are written to the cache
     * only while this is false.
     */
    private boolean lastDate = true;
    /**
     * Cache key built in getBookListWithSearchTime as search time plus member id;
     * onGetBookListSuccessed stores under whatever key is current.
     */
    private String dateKey = "";
    private View mDateParent;

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.user_center_report_activity;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mDateParent = findViewById(R.id.user_center_report_date_list);
        inforItem = findViewById(R.id.user_center_report_infor_item);
        recordText = findViewById(R.id.recl_user_center_report_no_record);
        View nabBar = findViewById(R.id.nav_user_center_report);
        Button leftButton = nabBar.findViewById(R.id.btn_nav_bar_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = nabBar.findViewById(R.id.tv_nav_bar_text_view);
        textView.setText("学习详情");
        FontUtils.changeFontTypeface(textView, "fzruisyjw_cu");
        // setupView relies on mDateParent, inforItem and recordText, so they must be looked up
        // first.
        setupView(DataManager.getUserInfo());

        mUserCenterDelegate = new UserCenterDelegate();
    }

    /**
     * Runs on creation and again on a login status of 1001. Each run rebuilds the adapters and
     * listeners and, through initBookList, requests the date lists again.
     */
    private void setupView(UserEntity userInfo) {
        if (userInfo != null && userInfo.isUsedExpire()) {
            BizDialog.show(VipExpireDialog.class.getName(), mContext, false);
        }
        initDateList(mDateParent);
        initRadio(mDateParent);
        initTotal(mDateParent);
        initBookList();
    }

    private void initBookList() {
        RecyclerView recyclerView = findViewById(R.id.recl_user_center_report_book);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<UserCenterReportBookListResponseBean.ListBean> commonAdapter = new CommonAdapter<UserCenterReportBookListResponseBean.ListBean>(this, R.layout.user_center_report_book_list_item, bookListBeans) {
            @Override
            protected void convert(ViewHolder holder, UserCenterReportBookListResponseBean.ListBean report, int position) {
                holder.setText(R.id.tv_user_center_report_book_list_item_name, report.getBook_name());
                holder.setText(R.id.tv_user_center_report_book_list_item_book_name, report.getBook_name());
                // The read date is stringified, its first four characters are dropped, and 月 and 日
                // are inserted, so an eight-digit yyyyMMdd value shows as MM月dd日. Shorter values
                // are shown only partly converted.
                String date = "" + report.getRead_date();
                if (date.length() > 4) {
                    date = date.substring(4);
                    if (date.length() > 2) {
                        date = date.substring(0, 2) + "月" + date.substring(2) + "日";
                    }

                }
                holder.setText(R.id.tv_user_center_report_book_list_item_read_time, date);
                holder.setText(R.id.tv_user_center_report_book_list_item_level, "级别：" + report.getCat_name());
                String scorePrefix = "pk分数：";
                if (report.getType() == 2) { // 2 阅读, otherwise pk
                    scorePrefix = "听读分数：";
                }
                holder.setText(R.id.tv_user_center_report_book_list_item_score, scorePrefix + report.getScore());
                ImageView imageView = holder.getView(R.id.im_user_center_report_book_list_item_image);
                // The about icon is the placeholder while the cover loads or if it fails.
                ImageLoaderManager.getInstance().loadImage(report.getPic(), R.mipmap.user_center_about_icon, imageView);
                int imageRes = R.mipmap.user_center_report_book_list_pk;
                if (report.getType() == 2) { // 2 阅读, otherwise pk
                    imageRes = R.mipmap.user_center_report_book_list_read;
                }
                holder.setImageResource(R.id.tv_user_center_report_book_list_item_flag, imageRes);
            }
        };
        recyclerView.setAdapter(commonAdapter);
        bookRecyclerView = recyclerView;
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int i) {
                // Index into bookListBeans, the same list the adapter renders, so the position
                // matches the tapped row.
                UserCenterReportBookListResponseBean.ListBean reportItem = bookListBeans.get(i);
                String reportSn = reportItem.getReport_sn();
                String path = "/usercenter/report_book_pk";
                if (reportItem.getType() == 2) { // 2 阅读, otherwise pk
                    path = "/usercenter/report_book_read";
                }
                String date = "" + reportItem.getRead_date();
                // Passes the report serial as "rsn" and the raw, unformatted read date as "date"
                // to the detail route.
                ARouter.getInstance().build(path).withString("rsn", reportSn).withString("date", date).navigation();
                mUserCenterDelegate.handleBind("setPageReportRecordClick", "");
            }
        });
        // Starts the first load; the result arrives in onGetDateListSuccess or in one of the
        // failure callbacks.
        mPresenter.getDateList(DataManager.getMemberid());
    }

    private void initTotal(View parent) {
        lv_total = parent.findViewById(R.id.lv_user_center_report_toatl);
        totalTextView = parent.findViewById(R.id.lv_user_center_report_toatl_day);
    }

    private void initRadio(View parent) {
        RadioGroup radioGroup = parent.findViewById(R.id.rg_user_center_report);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Total hides the date strip and shows the total panel; every other range does the
                // reverse.
                boolean isTotal = checkedId == R.id.rb_user_center_report_total;
                dateRecyclerView.setVisibility(isTotal ? View.GONE : View.VISIBLE);
                lv_total.setVisibility(isTotal ? View.VISIBLE : View.GONE);
                if (checkedId == R.id.rb_user_center_report_total) {
                    // timeType is assigned before each load because getBookListWithSearchTime
                    // reads it into the request.
                    timeType = 4;
                    // An empty search time skips the cache and requests the whole history.
                    getBookListWithSearchTime("");
                } else if (checkedId == R.id.rb_user_center_report_week) {
                    timeType = 2;
                    changeDateListWithType(DATE_TYPE_WEEK);
                } else if (checkedId == R.id.rb_user_center_report_month) {
                    timeType = 3;
                    changeDateListWithType(DATE_TYPE_MONTH);
                } else if (checkedId == R.id.rb_user_center_report_default) {
                    timeType = 1;
                    changeDateListWithType(DATE_TYPE_DAY);
                }
                // Reported after the load starts, using the timeType just chosen.
                addPoint(timeType);
            }
        });
    }

    /**
     * Maps timeType to a one-character label (日, 周, 月, 总) and reports it through handleBind.
     * Values outside 1 to 4 keep the default 日.
     */
    private String addPoint(int timeType) {
        String pointParam = "日";
        switch (timeType) {
            case 1:
                pointParam = "日";
                break;
            case 2:
                pointParam = "周";
                break;
            case 3:
                pointParam = "月";
                break;
            case 4:
                pointParam = "总";
                break;
        }
        mUserCenterDelegate.handleBind("setPageReportDateClick", pointParam);
        return pointParam;
    }

    private void initDateList(View parent) {
        RecyclerView recyclerView = parent.findViewById(R.id.recl_user_center_report_date);
        dateRecyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<UserCenterReportResponseBean.DateBean> commonAdapter = new CommonAdapter<UserCenterReportResponseBean.DateBean>(this, R.layout.user_center_report_date_list_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, UserCenterReportResponseBean.DateBean dateBean, int position) {
                // The progress bar takes read_time as its raw value.
                holder.setProgress(R.id.tv_user_center_report_date_list_process, dateBean.getRead_time());
                TextView textView = holder.getView(R.id.tv_user_center_report_date_list_date);
                textView.setText(splitDateString(dateBean.getRead_date(), false));
                // Only the item at dateSelectedIndex is drawn selected; a click updates the index
                // and redraws the whole strip.
                textView.setSelected(position == dateSelectedIndex);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int i) {
                // Set before the load because a cache hit calls onGetBookListSuccessed
                // synchronously, and that method reads lastDate to decide whether to cache.
                lastDate = (i == (dataList.size() - 1));
                if (i < dataList.size()) {
                    UserCenterReportResponseBean.DateBean dateBean = dataList.get(i);
                    dateKey = dateBean.getRead_date();
                    String date = dateBean.getRead_date();
                    getBookListWithSearchTime(date);
                    dateString = splitDateString(dateBean.getRead_date(), true);
                    dateSelectedIndex = i;
                    dateRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(commonAdapter);
    }

    /**
     * Converts a single date or a start-end range split on "-". Only the first two parts of a
     * range are used. Any part longer than five characters loses its first five, so a yyyy/MM/dd
     * part becomes MM/dd, or MM月dd日 when addChinese is set. Parts of five characters or fewer pass
     * through unchanged.
     */
    private String splitDateString(String date, boolean addChinese) {
        String[] charSequence = date.split("-");
        if (charSequence.length > 1) {
            String start = charSequence[0];
            if (start.length() > 5) {
                start = start.substring(5);
                if (addChinese) {
                    start = start.replace("/", "月") + "日";
                }
            }
            String end = charSequence[1];
            if (end.length() > 5) {
                end = end.substring(5);
                if (addChinese) {
                    end = end.replace("/", "月") + "日";
                }
            }
            date = start + "-" + end;
        } else if (date.length() > 5) {
            date = date.substring(5);
            if (addChinese) {
                date = date.replace("/", "月") + "日";
            }
        }

        return date;
    }

    private void getBookListWithSearchTime(String searchTime) {
        // The key combines the search time with the member id, so cached lists are kept apart per
        // member.
        dateKey = searchTime + DataManager.getMemberid();
        dateString = TextUtils.isEmpty(searchTime) ? "" : splitDateString(searchTime, true);
        // Only dated searches consult the cache; the total view always requests.
        if (!TextUtils.isEmpty(searchTime)) {
            try {
                // On a miss the cached object is null, so the callback throws before touching the
                // UI. The catch then falls through to the network request below.
                Object object = ACache.get(this).getAsObject(dateKey);
                onGetBookListSuccessed((UserCenterReportBookListResponseBean) object);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Asks for the first page of 99 rows for the current member and range.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("search_time", searchTime);
        requestMap.put("member_id", DataManager.getMemberid());
        requestMap.put("time_type", timeType);
        requestMap.put("pages", 1);
        requestMap.put("rows", 99);
        ((UserCenterReportPresenter) mPresenter).getBookList(requestMap);
    }

    /**
     * Fills the date strip with the chosen range, selects its last entry, scrolls to it and loads
     * that entry's books. For example, seven day entries select index 6. An empty range (or an
     * unknown type) instead resets the summary with an empty response bean.
     */
    private void changeDateListWithType(int type) {
        // The last entry is selected below, so its result must not be cached.
        lastDate = true;
        dataList.clear();
        if (type == DATE_TYPE_DAY) {
            dataList.addAll(dayBeans);
        } else if (type == DATE_TYPE_WEEK) {
            dataList.addAll(weekBeans);
        } else if (type == DATE_TYPE_MONTH) {
            dataList.addAll(monthBeans);
        }
        dateSelectedIndex = dataList.size() - 1;
        if (dateSelectedIndex >= 0) {
            dateRecyclerView.getLayoutManager().scrollToPosition(dateSelectedIndex);
            getBookListWithSearchTime(dataList.get(dateSelectedIndex).getRead_date());
        } else {
            dateString = "";
            onGetBookListSuccessed(new UserCenterReportBookListResponseBean());
        }
        dateRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onGetDateListSuccess(UserCenterReportResponseBean responseBean) {
        dayBeans = responseBean.getDays();
        weekBeans = responseBean.getWeeks();
        monthBeans = responseBean.getMonths();
        changeDateListWithType(DATE_TYPE_DAY);
        // Shows the read list that came with the date response. lastDate is already true here, so
        // this list is not cached.
        onGetBookListSuccessed(responseBean.getRead_list());
    }

    @Override
    public void onGetDateListFailed() {
        ToastUtil.show(this, "请求失败");
    }

    @Override
    public void onNetworkFailed() {
        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
    }

    @Override
    public void onGetBookListSuccessed(UserCenterReportBookListResponseBean listResponseBean) {
        if (!lastDate) {
            ACache.get(this).put(dateKey, listResponseBean);
        }
        UserCenterReportBookListResponseBean.InfoBean infoBean = listResponseBean.getInfo();
        String book = infoBean != null ? "" + infoBean.getReadNum() : "0";
        String time = "0";
        if (infoBean != null) {
            // Seconds are rounded up to whole minutes: 125 s gives 2 min with 5 s left, so 3; 120
            // s stays at 2.
            int minutes = infoBean.getReadTime() / 60;
            int seconds = infoBean.getReadTime() % 60;
            if (seconds > 0) {
                minutes += 1;
            }
            time = formatReadTime(minutes);
        }
        String words = infoBean != null ? "" + infoBean.getWordNum() : "0";
        String read = infoBean != null ? "" + infoBean.getReadScore() : "0";
        inforItem.setBook(book);
        inforItem.setWords(words);
        inforItem.setRead(read);
        inforItem.setTime(time);
        inforItem.setDate(dateString);
        List<UserCenterReportBookListResponseBean.ListBean> list = listResponseBean.getList();
        bookListBeans.clear();
        if (list != null) {
            bookListBeans.addAll(list);
        }
        bookRecyclerView.getAdapter().notifyDataSetChanged();

        recordText.setVisibility(infoBean != null ? View.GONE : View.VISIBLE);
        if (timeType == 4) {
            String infoTime = "0";
            if (infoBean != null) {
                int days = infoBean.getReadDay();
                // Only the total view shows days: 1 gives "1Day", 3 gives "3Days", 0 gives "0Day".
                infoTime = days > 1 ? days + "Days" : days + "Day";
            }
            totalTextView.setText(infoTime);
        }
    }

    /**
     * Minutes under 10000 are shown as-is. Larger values are shown in units of 10000 with "w",
     * using fewer decimals as the value grows. For example, 12345 gives 1.2345, formatted "#.00"
     * as "1.23w"; 1234567 gives 123.4567, formatted "#.0" as "123.5w"; 99990000 and above give
     * "9999w+".
     */
    private String formatReadTime(int readTime) {
        if (readTime < 10000) {
            return String.valueOf(readTime);
        }
        float value = readTime / 10000f;
        if (value >= 9999f) {
            return "9999w+";
        }
        DecimalFormat decimalFormat;
        if (value >= 1000) {
            decimalFormat = new DecimalFormat("#");
        } else if (value >= 100) {
            decimalFormat = new DecimalFormat("#.0");
        } else {
            decimalFormat = new DecimalFormat("#.00");
        }
        return decimalFormat.format(value) + "w";
    }

    @Override
    public void onGetBookListFailed() {
        ToastUtil.show(this, "请求失败");
    }

    @Override
    public void onUserLoginStatusChanged(UserEntity userInfo, int status) {
        if (status == 1001) {
            setupView(userInfo);
        }
    }
}
